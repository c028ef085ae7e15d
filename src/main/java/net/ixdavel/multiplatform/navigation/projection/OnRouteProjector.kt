/*
 * Defines how device locations are snapped onto a navigation route. An implementation exposes the
 * latest projection, the route it was made against and whether any projection exists yet, and
 * pushes changes to registered listeners. ProjectedLocation is a Location whose own fields
 * describe the snapped point, while it also carries the raw fix, the route, the matched segment
 * and the distance to that segment. remainingWaypoints turns a projection into the waypoints still
 * ahead.
 */
package net.ixdavel.multiplatform.navigation.projection

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route

interface OnRouteProjector {

    val projection: ProjectedLocation?

    val initialized: Boolean

    val route: Route?

    fun addOnRouteProjectorListener(onRouteProjectorListener: OnRouteProjectorListener)

    fun removeOnRouteProjectorListener(onRouteProjectorListener: OnRouteProjectorListener)

    interface OnRouteProjectorListener {
        fun onProjectionChanged(projectedLocation: ProjectedLocation)
        fun onRouteChanged(route: Route?)
    }

    open class ProjectedLocation(
        provider: String,
        timestamp: Long,
        latLng: LatLng,
        altitude: Length? = null,
        heading: Double? = null,
        speed: Speed? = null,
        accuracy: Length? = null,
        level: Int? = null,
        val originalLocation: Location,
        val route: Route,
        val segment: Route.Segment,
        val distanceToSegment: Length,
    ) : Location(
        provider = provider,
        timestamp = timestamp,
        latLng = latLng,
        altitude = altitude,
        heading = heading,
        speed = speed,
        accuracy = accuracy,
        level = level
    ) {

        /**
         * Builds from a raw fix. Every Location field, including latLng, is copied unchanged and
         * the fix is kept as originalLocation, so a caller wanting the snapped point must replace
         * latLng, for example through copy.
         */
        constructor(
            location: Location,
            route: Route,
            segment: Route.Segment,
            distanceToSegment: Length
        ) : this(
            provider = location.provider,
            timestamp = location.timestamp,
            latLng = location.latLng,
            altitude = location.altitude,
            heading = location.heading,
            speed = location.speed,
            accuracy = location.accuracy,
            level = location.level,
            originalLocation = location,
            route = route,
            segment = segment,
            distanceToSegment = distanceToSegment
        )

        /**
         * Makes a field-for-field copy of another projection and keeps its originalLocation,
         * rather than treating the projection as a new raw fix.
         */
        constructor(projectedProbe: ProjectedLocation) : this(
            provider = projectedProbe.provider,
            timestamp = projectedProbe.timestamp,
            latLng = projectedProbe.latLng,
            altitude = projectedProbe.altitude,
            heading = projectedProbe.heading,
            speed = projectedProbe.speed,
            accuracy = projectedProbe.accuracy,
            level = projectedProbe.level,
            route = projectedProbe.route,
            segment = projectedProbe.segment,
            originalLocation = projectedProbe.originalLocation,
            distanceToSegment = projectedProbe.distanceToSegment
        )

        /**
         * A null argument means keep this instance's value, so optional fields such as altitude or
         * level cannot be set to null here. The result is always a plain ProjectedLocation, even
         * when this is called on a subclass.
         */
        fun copy(
            provider: String? = null,
            timestamp: Long? = null,
            latLng: LatLng? = null,
            altitude: Length? = null,
            heading: Double? = null,
            speed: Speed? = null,
            accuracy: Length? = null,
            level: Int? = null,
            originalLocation: Location? = null,
            route: Route? = null,
            segment: Route.Segment? = null,
            distanceToSegment: Length? = null
        ) = ProjectedLocation(
            provider = provider ?: this.provider,
            timestamp = timestamp ?: this.timestamp,
            latLng = latLng ?: this.latLng,
            altitude = altitude ?: this.altitude,
            heading = heading ?: this.heading,
            speed = speed ?: this.speed,
            accuracy = accuracy ?: this.accuracy,
            level = level ?: this.level,
            originalLocation = originalLocation ?: this.originalLocation,
            route = route ?: this.route,
            segment = segment ?: this.segment,
            distanceToSegment = distanceToSegment ?: this.distanceToSegment,
        )
    }
}

/**
 * Keeps the route's waypoints after the matched segment's index and puts a synthetic waypoint at
 * the projected position in front of them. For example, with waypoints 0..4 and segment index 2,
 * waypoints 3 and 4 are kept and the result has three entries. If the segment index is the last
 * index, the slice is empty and only the synthetic point is returned.
 */
fun OnRouteProjector.ProjectedLocation.remainingWaypoints(): List<Route.Waypoint> {
    val waypoints = route.waypoints

    val index = segment.index + 1
    val remainingWaypoints = waypoints.slice(index..waypoints.lastIndex).toMutableList()

    val start = segment.start
    // Uses the projected latLng but copies every other attribute from the segment's start
    // waypoint.
    val projectedStart = Route.Waypoint(
        latLng = latLng,
        turnInfo = start.turnInfo,
        laneInfo = start.laneInfo,
        tags = start.tags.toMutableMap().also {
            // The tags are a copied map, so setting projection to true leaves the start waypoint's
            // own tags untouched.
            it["projection"] = true
        },
        anticipatedSpeed = start.anticipatedSpeed,
        speedLimit = start.speedLimit,
        roadClass = start.roadClass,
        gpsQuality = start.gpsQuality,
        level = start.level
    )

    remainingWaypoints.add(0, projectedStart)

    return remainingWaypoints
}
