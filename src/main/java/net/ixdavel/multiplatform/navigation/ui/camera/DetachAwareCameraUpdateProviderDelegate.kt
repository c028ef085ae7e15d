/*
 * Chooses between two camera update sources on each call: the detached source while the route
 * reports detached, the default source otherwise.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider

class DetachAwareCameraUpdateProviderDelegate(
    private val detachStateProvider: RouteDetachStateProvider,
    private val detachedCameraUpdateProvider: CameraUpdateProvider,
    private val defaultCameraUpdateProvider: CameraUpdateProvider
) : CameraUpdateProvider {
    override fun getCameraUpdate(): CameraUpdate {
        // The detach state is read on every call, so a change applies from the next update on.
        return if (detachStateProvider.detached) {
            detachedCameraUpdateProvider.getCameraUpdate()
        } else {
            defaultCameraUpdateProvider.getCameraUpdate()
        }
    }
}
