/*
 * Declares extra name-value parameters to send for a given session.
 */
package net.ixdavel.multiplatform.navigation.routing.session

interface SessionParamProvider {
    fun getSessionParameters(sessionId: String): Map<String, String>
}
