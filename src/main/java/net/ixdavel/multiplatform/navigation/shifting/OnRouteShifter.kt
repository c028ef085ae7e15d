/*
 * Defines how a location projected onto a route is moved forward by a distance. ShiftParameters
 * carries the distance and an optional waypoint index that caps the shift. ShiftedLocation returns
 * the new location together with the route segment it lies on. Both classes call freezeObject in
 * init.
 */
package net.ixdavel.multiplatform.navigation.shifting

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

interface OnRouteShifter {

    /**
     * In IterativeOnRouteShifter, a null endIndex leaves the waypoint list untrimmed.
     */
    data class ShiftParameters(
        val distance: Length,
        val endIndex: Int? = null,
    ) : Freezable() {
        init {
            freezeObject()
        }
    }

    /**
     * Built from an existing Location through Location's constructor, and adds the segment that
     * holds the point.
     */
    class ShiftedLocation(
        location: Location,
        val segment: Route.Segment,
    ) : Location(location) {
        init {
            freezeObject()
        }
    }

    fun shift(projection: OnRouteProjector.ProjectedLocation, shiftParameters: ShiftParameters): ShiftedLocation
}
