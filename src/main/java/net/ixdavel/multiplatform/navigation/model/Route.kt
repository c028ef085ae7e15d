package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * Routes consists of:
 * - remaining [turnCommands] and [distance] to destination with [origin]
 * - [enforcements] for speed to follow or traffic signals to show
 * - type of [vehicleConfig] for navigation
 * - current [hash] referencing on backend
 */
data class Route(
    /**
     * Partial route update contains hash referencing to already calculated full route
     */
    val hash: String? = null,

    /**
     * The configuration used by the vehicle, e.g., used by the navigation backend to calculate the
     * route.
     */
    val vehicleConfig: VehicleConfig,

    /**
     * The list of waypoints on the route.
     */
    val waypoints: List<Waypoint>,

    /**
     * The list of steps that make up the route.
     * E.g. Passing street 1, Turning left onto street 2
     */
    val steps: List<Step>,

    /**
     * The list of turn commands to be followed by the vehicle.
     */
    val turnCommands: List<Waypoint>,

    /**
     * The time until the next route update call.
     */
    val nextUpdateCall: Duration,

    /**
     * The estimated time remaining to the destination as per the last update from the server.
     */
    val remainingTravelTime: Duration,

    /**
     * The time at which the navigation backend updated this object.
     */
    val updateTimestamp: Long,

    /**
     * The total length of the route that was sent to the vehicle.
     */
    val distance: Length,

    /**
     * Information about the route's destination.
     */
    val destination: Routable,

    /**
     * List of target locations at end of route
     */
    val destinationInfo: List<DestinationInfo>,

    /**
     * Information about the route's origin
     */
    val origin: LatLng,

    /**
     * Information about the route's enforcements such as speed limits or traffic signals.
     */
    val enforcements: List<Enforcement>,

    val hasAnticipatedSpeed: Boolean,

    val fuelStation: List<FuelStation>,

    val localizedInfo: String? = null,

    val originWasOffRoute: Boolean? = null,

    val minOffRouteDisplacement: Length? = null,

    val parkingAreas: List<ParkingArea> = emptyList(),

    val routeDeltas: List<RouteDelta> = emptyList(),

    /**
     * The traffic on the route as the navigation backend rates it.
     */
    val trafficVolume: TrafficVolume = TrafficVolume.UNKNOWN,
) : Freezable() {
    /**
     * Every constructor parameter is already assigned when this runs, and Route declares no body
     * properties, so freezeObject sees the complete object.
     */
    init {
        freezeObject()
    }


    enum class TrafficVolume {
        LITTLE,
        ELEVATED,
        HIGH,
        UNKNOWN,
    }

    data class DestinationInfo(
        val type: String,
        val location: LatLng,
        val tags: Map<String, Any>,
        val destinationReachedDistanceMeters: Double?,
    ) : Freezable() {
        /**
         * Same pattern as Route: the object is frozen as soon as its constructor parameters are
         * set.
         */
        init {
            freezeObject()
        }
    }

    data class Enforcement(
        val type: Type,
        val speedLimit: Speed?,
        val position: LatLng,

        /**
         * The list of [LatLng]s the vehicle has to cover before the enforcements become relevant.
         */
        val warningLine: List<LatLng>,

        val associatedWaypointIndex: Int,
    ) : Freezable() {
        init {
            freezeObject()
        }

        /**
         * Enforcements of type TRAFFIC_SIGNALS may carry a null speedLimit, since the property is
         * nullable.
         */
        enum class Type {
            MAX_SPEED,
            TRAFFIC_SIGNALS,
        }
    }

    data class FuelStation(
        val position: LatLng,
        val name: String,
        val distance: Length,
        val types: List<Type>,
    ) : Freezable(), Routable {
        init {
            freezeObject()
        }

        override val label: String
            get() = name

        override val latLng: LatLng
            get() = position

        /**
         * The id comes only from the position, so two stations at the same coordinates share an
         * id.
         */
        override val id: String
            get() = position.toString()

        override val destinationStreetName: String?
            get() = null

        enum class Type {
            FUEL,
            ELECTRIC
        }
    }

    /**
     * @param liableToFee Indicates whether there are any fees to pay if you leave your car at this
     * parking area.
     * Null means it is not known whether the area is liable to fee.
     */
    data class ParkingArea(
        val name: String?,
        val position: LatLng,
        val liableToFee: Boolean?,
        val parkingType: Type,
        val distanceToDestination: Length,
    ) : Freezable(), Routable {
        /**
         * Kotlin runs init blocks and property initializers in declaration order, so freezeObject
         * runs here before destinationStreetName below is assigned. Moving that property above
         * this block changes that order.
         */
        init {
            freezeObject()
        }

        /**
         * A parking area without a name gets an empty label, never null, so the label is always a
         * non-null String.
         */
        override val label: String
            get() = name ?: ""

        override val latLng: LatLng
            get() = position

        /**
         * The id comes only from the position, so two parking areas at the same coordinates share
         * an id.
         */
        override val id: String
            get() = position.toString()

        override val destinationStreetName: String? = null

        enum class Type {
            UNKNOWN,
            SURFACE,
            UNDERGROUND,
            MULTI_STOREY,
            ROOFTOP,
        }
    }

    data class Waypoint(
        val latLng: LatLng,
        internal val turnInfo: TurnInfo?,
        internal val laneInfo: LaneInfo? = null,
        val tags: Map<String, Any> = emptyMap(),
        val anticipatedSpeed: Speed? = null,
        val speedLimit: Speed? = null,
        val roadClass: RoadClass = RoadClass.UNKNOWN,
        val gpsQuality: GpsQuality = GpsQuality.UNKNOWN,
        val level: Int? = null,
    ) : Freezable() {
        init {
            freezeObject()
        }

        /**
         * Unlike the speed-only constructor, this one sets a TurnInfo with TurnCommand.NONE, so
         * turnInfo is not null for waypoints built here.
         */
        constructor(latLng: LatLng) : this(latLng, TurnInfo(TurnCommand.NONE))

        /**
         * Speed-only waypoint: the coordinates are NaN and turnInfo is null, so arithmetic on its
         * latLng yields NaN rather than a position.
         */
        constructor(anticipatedSpeed: Speed) : this(LatLng(Double.NaN, Double.NaN), null, anticipatedSpeed = anticipatedSpeed)

        constructor(waypoint: Waypoint) : this(
            waypoint.latLng,
            waypoint.turnInfo,
            waypoint.laneInfo,
            waypoint.tags,
            waypoint.anticipatedSpeed,
            waypoint.speedLimit,
            waypoint.roadClass,
            waypoint.gpsQuality,
            waypoint.level,
        )

        enum class GpsQuality {
            GOOD,
            POOR,
            USELESS,
            BEACON_ONLY,
            UNKNOWN,
        }
    }

    data class Step(
        val latLngs: List<LatLng>,
        internal val turnInfo: TurnInfo?,
        internal val laneInfo: LaneInfo? = null,
        val anticipatedSpeed: Speed? = null,
        val speedLimit: Speed? = null,
        val roadClass: RoadClass = RoadClass.UNKNOWN,
        val gpsQuality: Waypoint.GpsQuality = Waypoint.GpsQuality.UNKNOWN,
        val level: Int? = null,
        val restriction: Restriction,
    )

    data class Segment(val index: Int, val start: Waypoint, val end: Waypoint) : Freezable() {
        /**
         * The copy constructor below goes through the primary constructor, so copies are frozen
         * too.
         */
        init {
            freezeObject()
        }

        constructor(segment: Segment) : this(segment.index, segment.start, segment.end)
    }

    data class Restriction (
        val toll: Boolean,
        val maxHeight: Length?,
    )

    data class RouteDelta(
        val routeHash: String,
        val polyline: List<LatLng>,
        val distance: Length,
        val duration: Duration,
        val deltaDuration: Duration,
        val startIndex: Int,
        val endIndex: Int,
    )
}
