/*
 * Holds the current session id in memory and generates one when none is supplied. On stop it
 * clears the id locally before asking the SessionClient to end it remotely, and the result is only
 * logged.
 */
package net.ixdavel.multiplatform.navigation.routing.session

import net.ixdavel.multiplatform.core.logging.GMLog

class SimpleSessionRepository(
    private val sessionIdGenerator: SessionIdGenerator,
    private val sessionClient: SessionClient
) : SessionRepository {

    private var sessionId: String? = null

    override fun getSessionId(): String? {
        return sessionId
    }

    override fun startSession(sessionId: String?): String {
        // A different id, or a null argument while a session is active, stops the old session
        // first. Passing the active id keeps that session.
        getSessionId()?.let {
            if (it != sessionId) {
                stopSession()
            }
        }

        val newSessionId = sessionId ?: sessionIdGenerator.generate()

        newSessionId.let {
            if (it == getSessionId()) {
                GMLog.d("Session [$it] already active")
            } else {
                GMLog.d("Starting session [$it]")
            }
        }

        this.sessionId = newSessionId
        return newSessionId
    }

    override fun stopSession() {
        val sessionId = getSessionId()

        sessionId?.let {
            GMLog.d("Stopping session [$it]")
            // Cleared before the remote call, so getSessionId returns null even if the delete
            // later fails.
            this.sessionId = null
            sessionClient.stopSession(it, object : SessionClient.Callback {
                override fun onSuccess() {
                    GMLog.d("Session deleted")
                }

                override fun onFailed(e: Exception) {
                    GMLog.e(e)
                }
            })
        }
    }
}
