/*
 * An error with a status code, description and URL, with the message formatted as [code]
 * description | url.
 */
package net.ixdavel.multiplatform.navigation.network

internal class IOException(
    val statusCode: Int,
    val description: String,
    val url: String,
    exception: Exception? = null
) : Exception("[$statusCode] $description | $url", exception)
