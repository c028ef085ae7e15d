/*
 * Authentication input: either a username with password, or a single API key.
 */
package net.ixdavel.multiplatform.navigation.network

internal sealed interface Credentials {
    data class Basic(val username: String, val password: String) : Credentials

    data class ApiKey(val apiKey: String) : Credentials
}
