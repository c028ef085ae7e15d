/*
 * Lets a listener learn when repeated authorization errors reach a limit.
 */
package net.ixdavel.pellatia.authorization

interface AuthorizationErrorHandler {
    interface Listener {
        fun onMaxAmountOfAuthorizationErrorsReached()
    }

    var listener: Listener?
}
