/*
 * Single-method callback for state changes; the state passed to it may be null.
 */
package net.ixdavel.multiplatform.navigation.routing.state

fun interface OnNavigationStateUpdatedListener {
    fun onNavigationStateUpdated(navigationState: NavigationState?)
}
