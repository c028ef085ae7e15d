package net.ixdavel.multiplatform.ui.camera.heading

import net.ixdavel.multiplatform.core.location.Location

/**
 * Provides the camera heading based on the current probe and route following
 */
interface HeadingProvider {
    @Throws(NullPointerException::class)
    fun calculateHeading(probe: Location): Double
}
