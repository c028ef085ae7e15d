/*
 * Keeps a sliding-window average speed per road class, seeded from storage when constructed, fed
 * by location updates during active navigation, and written back to storage when navigation stops
 * or the destination is reached. Only motorway samples are recorded. Every other class keeps its
 * seeded value, and that value is rewritten unchanged on each persist. The window size comes from
 * the configured length, and samples are speeds in metres per second.
 */
package net.ixdavel.pellatia.navigation.statistics

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult

class AverageSpeedStatisticsRepository(
    private val navigationSdk: NavigationSdk,
    private val averageSpeedStatisticsStorage: AverageSpeedStatisticsStorage,
    private val speedAverageLength: Length
) : SpeedStatisticsRepository, LocationUpdateListener,
    NavigationEventHandler.OnDestinationReachedListener, NavigationEventHandler.OnNavigationStoppedListener {

    private val averages: MutableMap<RoadClass, RunningAverage> = LinkedHashMap()

    init {
        for (roadClass in RoadClass.values()) {
            // With no stored value the window starts full of zeros, so the first real samples pull
            // the average up only gradually.
            val storedAverage = averageSpeedStatisticsStorage.getAverage(roadClass) ?: 0.0
            // The length's whole metre count becomes the number of samples, not a distance: 500 m
            // gives a window of 500 speed readings.
            val runningAverage = RunningAverage(speedAverageLength.inMeters().toInt())
            runningAverage.average = storedAverage
            averages[roadClass] = runningAverage
        }
    }

    override fun onDestinationReached(navigationResult: NavigationResult) {
        persistCurrentAverages()
    }

    override fun onNavigationStopped() {
        persistCurrentAverages()
    }

    private fun writeSpeed(roadClass: RoadClass, speed: Speed) {
        // Once the window is full, each new sample evicts the oldest one.
        averages[roadClass]?.add(speed.inMs())
    }

    private fun persistCurrentAverages() {
        for ((roadClass, runningAverage) in averages) {
            averageSpeedStatisticsStorage.writeAverage(
                roadClass,
                runningAverage.average
            )
        }
    }

    private fun shouldPersistRoadClass(roadClass: RoadClass): Boolean {
        return roadClass == RoadClass.MOTORWAY
    }

    override fun onLocationUpdated(location: Location) {
        // Each missing link in the chain from navigation state to road class ends the update
        // silently, so no sample is recorded outside an initialized route.
        val navigationState = navigationSdk.navigationState ?: return
        if (!navigationState.initialized) {
            return
        }
        val routeProgress = navigationState.routeProgress ?: return
        val currentWaypoint = routeProgress.currentWaypoint ?: return
        val roadClass = currentWaypoint.roadClass ?: return
        if (shouldPersistRoadClass(roadClass)) {
            // A location without a speed counts as standing still and lowers the average.
            writeSpeed(roadClass, location.speed ?: Speed.ZERO)
        }
    }
}
