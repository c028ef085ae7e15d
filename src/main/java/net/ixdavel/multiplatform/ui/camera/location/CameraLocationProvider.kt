package net.ixdavel.multiplatform.ui.camera.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Provides the location for the next [CameraUpdate.Reason]
 */
interface CameraLocationProvider {
    /**
     * Location the camera should show after the given duration; may be null.
     */
    fun getLocation(duration: Duration): Location?
}
