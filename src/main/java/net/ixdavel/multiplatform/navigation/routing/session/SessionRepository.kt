/*
 * Declares reading, starting and stopping the current session identifier.
 */
package net.ixdavel.multiplatform.navigation.routing.session

interface SessionRepository {
    fun getSessionId(): String?

    fun startSession(sessionId: String? = null): String

    fun stopSession()
}
