/*
 * Contract for supplying the camera tilt as a double.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.tilt

interface TiltProvider {
    fun getTilt(): Double
}
