/*
 * Declares one read-only detached flag, and each implementation decides how it is computed.
 */
package net.ixdavel.multiplatform.navigation.ui.detach

interface RouteDetachStateProvider {
    val detached: Boolean
}
