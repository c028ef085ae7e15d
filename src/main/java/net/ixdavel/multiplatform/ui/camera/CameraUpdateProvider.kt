/*
 * Supplies the next camera update, which may be null.
 */
package net.ixdavel.multiplatform.ui.camera

interface CameraUpdateProvider {
    val cameraUpdate: CameraUpdate?
}
