/*
 * Single-method callback for the camera coming to rest, usable as a lambda.
 */
package net.ixdavel.pellatia.map.infrastructure

fun interface OnCameraIdleListener {
    fun onCameraIdle()
}
