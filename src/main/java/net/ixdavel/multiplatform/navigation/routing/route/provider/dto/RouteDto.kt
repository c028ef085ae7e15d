/*
 * Describes a route response as a tree of kotlinx.serialization data classes: a RouteDto holds
 * destination info and route legs, each leg holds steps, fuel stations and parking areas, and each
 * step holds geo points, lanes, turn info and restrictions. Every class except Physical and
 * Restrictions extends Freezable and calls freezeObject() from its init block, once per instance,
 * after the constructor has assigned all properties. Children are built before the parent that
 * receives them, so nested objects are frozen first.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

import kotlinx.serialization.Serializable
import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.navigation.network.AnySerializer

/**
 * Under default Json settings, a property without a default value must be present in the input
 * even when nullable. So duration or routeLegs may be null but not absent, while vehicleType,
 * localizedInfo, offRoute and offRouteLikelyDisplacementMetres may be left out.
 */
@Serializable
data class RouteDto(
        val hash: String,
        val vehicleType: String? = null,
        val destinationInfo: List<DestinationInfo>?,
        val duration: String?,
        val length: Double,
        val nextRefreshInterval: String,
        val routeLegs: List<RouteLeg>?,
        val trafficVolume: String?,
        val localizedInfo: String? = null,
        val offRoute: Boolean? = null,
        val offRouteLikelyDisplacementMetres: Double? = null
) : Freezable() {

    init {
        freezeObject()
    }

    /**
     * Tag values are typed Any, so each one goes through AnySerializer rather than a generated
     * serializer.
     */
    @Serializable
    data class DestinationInfo(
            val location: GeoPoint,
            val type: String,
            val tags: Map<String, @Serializable(with = AnySerializer::class) Any>,
            val destinationReachedDistanceMeters: Double?
    ) : Freezable() {

        init {
            freezeObject()
        }
    }

    @Serializable
    data class Enforcement(val location: GeoPoint, val type: String) : Freezable() {

        init {
            freezeObject()
        }
    }

    @Serializable
    data class GeoPoint(val latitude: Double, val longitude: Double) : Freezable() {

        init {
            freezeObject()
        }
    }

    /**
     * The steps list must be non-null, while fuelStations and parkingAreas may be null.
     */
    @Serializable
    data class RouteLeg(
            val destinationRoadOffset: Double,
            val steps: List<Step>,
            val fuelStations: List<FuelStation>?,
            val parkingAreas: List<ParkingArea>?
    ) : Freezable() {

        init {
            freezeObject()
        }

        @Serializable
        data class FuelStation(
                val location: GeoPoint,
                val distance: Double,
                val name: String?,
                val types: List<String>?
        ) : Freezable() {

            init {
                freezeObject()
            }
        }

        @Serializable
        data class ParkingArea(
                val name: String?,
                val location: GeoPoint,
                val liableToFee: Boolean?,
                val type: String,
                val distanceToDestinationMetres: Double
        ) : Freezable() {

            init {
                freezeObject()
            }

        }

        /**
         * An omitted enforcements key decodes to an empty list, but an explicit null stays null,
         * so readers still need a null check.
         */
        @Serializable
        data class Step(
                val anticipatedSpeed: Double,
                val geoPoints: List<GeoPoint>,
                val enforcements: List<Enforcement>? = emptyList(),
                var expectedGpsQuality: String?,
                val lanes: List<Lane>?,
                val laneAssistDisplayDistance: Double?,
                val roadClass: String?,
                val speedLimit: Int?,
                val turnInfo: TurnInfo,
                val level: Int?,
                val restrictions: Restrictions?
        ) : Freezable() {

            init {
                freezeObject()
            }

            @Serializable
            data class Lane(
                    var laneTurns: List<String> = emptyList(),
                    var shouldUse: Boolean = false
            ) : Freezable() {

                init {
                    freezeObject()
                }
            }

            /**
             * Physical and Restrictions do not extend Freezable, so freezeObject() is never called
             * for them. Every field has a default, so an empty object decodes.
             */
            @Serializable
            data class Physical(
                val maxHeightMetres: Double? = null
            )

            @Serializable
            data class Restrictions(
                val toll: Boolean = false, // Assume false if not set
                val physical: Physical? = null
            )

            /**
             * directionNames and directionReferenceNames become empty lists when absent, whereas
             * turnCommand, isEndOfStreet and shouldSuppressTurnCommand have no defaults and must
             * be supplied.
             */
            @Serializable
            data class TurnInfo(
                    val isEndOfStreet: Boolean,
                    val shouldSuppressTurnCommand: Boolean,
                    val directionNames: List<String> = emptyList(),
                    val directionReferenceNames: List<String> = emptyList(),
                    val turnCommand: String,
                    val turnCost: Float?,
                    val angle: Float?,
                    val leadsToRoadClass: String?,
                    val leadsToStreetName: String?,
                    val leadsToLevel: Int?
            ) : Freezable() {

                init {
                    freezeObject()
                }
            }
        }
    }
}
