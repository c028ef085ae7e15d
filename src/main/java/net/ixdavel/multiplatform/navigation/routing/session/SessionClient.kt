/*
 * Declares how a session is stopped remotely, with optional result callbacks.
 */
package net.ixdavel.multiplatform.navigation.routing.session

interface SessionClient {
    interface Callback {
        fun onSuccess()
        fun onFailed(e: Exception)
    }

    fun stopSession(sessionId: String, callback: Callback? = null)
}
