/*
 * Declares a source that builds a CameraUpdate on each request.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

interface CameraUpdateProvider {
    fun getCameraUpdate(): CameraUpdate
}
