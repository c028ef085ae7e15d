/*
 * Contract for getting a camera location for a given duration; implementations may return null or
 * throw.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration

interface CameraLocationProvider {
    @Throws(Exception::class)
    fun getLocation(duration: Duration): Location?
}
