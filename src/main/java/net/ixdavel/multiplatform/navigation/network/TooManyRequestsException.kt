/*
 * Signals a too-many-requests failure, passing the message and optional cause to Exception.
 */
package net.ixdavel.multiplatform.navigation.network

class TooManyRequestsException(message: String, exception: Exception?) :
    Exception(message, exception)
