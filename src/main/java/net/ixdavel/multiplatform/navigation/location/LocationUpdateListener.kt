/*
 * Callback through which a repository passes on a new location.
 */
package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.location.Location

interface LocationUpdateListener {
    fun onLocationUpdated(location: Location)
}
