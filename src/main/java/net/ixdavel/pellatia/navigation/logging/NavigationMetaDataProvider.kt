/*
 * Builds a grouped "Navigation" metadata block for logs from the SDK's current navigation state,
 * and returns null when there is no navigation state. getMetaData hands the state to
 * compileMetaData, which adds the session id, remaining and traveled distance and time, the
 * destination and the last known position. The statistics block and the destination block each
 * catch their own exceptions and log them, so a failure there drops only those keys and the rest
 * of the block is still built.
 */
package net.ixdavel.pellatia.navigation.logging

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.pellatia.core.logger.meta.MetaData
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler

class NavigationMetaDataProvider(
    private val navigationSdk: NavigationSdk,
    private val navigationStatisticsHandler: NavigationStatisticsHandler
) : MetaDataProvider {

    override fun getMetaData() =
            navigationSdk.navigationState?.let { navigationState ->
                compileMetaData(navigationState)
            }

    private fun compileMetaData(navigationState: NavigationState) = MetaData("Navigation").apply {
        isGrouped = true

        put("SessionId", navigationState.sessionId)
        // Without route progress, both remaining keys are left out rather than set to null.
        navigationState.routeProgress?.let { routeProgress ->
            put(
                "RemainingDistanceMeters",
                routeProgress.remainingDistance.inMeters().toInt()
            )
            put(
                "RemainingTravelTimeMinutes",
                routeProgress.remainingTravelTime.inWholeMinutes()
            )
        }

        // One try covers both statistics, so if reading the traveled distance throws, the traveled
        // time is skipped as well.
        try {
            navigationStatisticsHandler.getTraveledDistance()?.let { traveledDistance ->
                put(
                    "TraveledDistanceMeters",
                    traveledDistance.inMeters().toInt()
                )
            }
            navigationStatisticsHandler.getTraveledTime()?.let { traveledTime ->
                put(
                    "TraveledTimeMinutes",
                    traveledTime.inWholeMinutes()
                )
            }
        } catch (e: Exception) {
            GMLog.e(e.toString())
        }

        // A fresh map is passed on each call, so destination values from an earlier call never
        // carry over.
        attachDestinationInfo(this, navigationState, mutableMapOf())

        navigationSdk.location?.let { location ->
            put(
                "LastKnownPosition",
                LocationDto(location.latLng.latitude, location.latLng.longitude)
            )
        }
    }

    // The destination entry is always attached, even if it stays empty or collecting it fails
    private fun attachDestinationInfo(
        metaData: MetaData,
        navigationState: NavigationState,
        destinationMetaData: MutableMap<String, Any?>
    ) {
        // If a later destination field throws, the keys already written stay in the map, and the
        // finally block attaches that partial map.
        try {
            navigationState.route?.destination?.let { destination ->
                destinationMetaData["Id"] = destination.id
                // StreetName is added only when present, while Id and Label are written as they
                // are.
                destination.destinationStreetName?.let {
                    destinationMetaData["StreetName"] = it
                }
                destinationMetaData["Label"] = destination.label
                destinationMetaData["Location"] =
                    LocationDto(destination.latLng.latitude, destination.latLng.longitude)
            }
        } catch (e: Exception) {
            GMLog.e(e)
        } finally {
            metaData.put("Destination", destinationMetaData)
        }
    }

    private data class LocationDto(
        val latitude: Double,
        val longitude: Double
    )
}
