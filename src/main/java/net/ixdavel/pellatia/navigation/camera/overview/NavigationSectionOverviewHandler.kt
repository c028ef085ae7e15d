/*
 * Shows a one-time camera overview of the stretch up to a far-off next maneuver during navigation,
 * optionally with a spoken "follow the route" distance hint. Navigation-state updates are filtered
 * through isAutoOverviewNeeded, and a passing maneuver goes to handleSectionOverview, which reads
 * two preferences and drives the audio player, the camera and the continue scheduler. The handler
 * keeps two pieces of state: the set of maneuvers already handled and the time of the last
 * overview or navigation start. Starting a new navigation clears both.
 */
package net.ixdavel.pellatia.navigation.camera.overview

import android.content.Context
import java.util.Locale
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Timestamp
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider.MeasurementUnit
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler
import net.ixdavel.pellatia.persistence.PreferenceManager

class NavigationSectionOverviewHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk,
    private val cameraHandler: CameraHandler,
    private val continueNavigationScheduler: ContinueNavigationScheduler,
    private val audioPlayer: AudioPlayer,
    private val measurementUnitProvider: MeasurementUnitProvider
) : NavigationEventHandler.OnNavigationStartedListener, OnNavigationStateUpdatedListener {
    /**
     * Optional observer that is told only after the overview camera animation has been started.
     */
    private var sectionOverviewListener: SectionOverviewListener? = null

    /**
     * Holds maneuvers that already got an overview. Equality comes from ProcessedManeuver's
     * primary constructor, so only position and turn command count, not the rest of the maneuver.
     */
    private val processedManeuvers: HashSet<ProcessedManeuver>
    /**
     * Reset at navigation start and after every accepted maneuver. No overview can fire within
     * OVERVIEW_DURATION_SECONDS of either.
     */
    private var startTimestamp: Timestamp

    override fun onNavigationStarted(routable: Routable) {
        reset()
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        val maneuver: Maneuver? = navigationState?.routeProgress?.nextManeuver
        if (maneuver != null) {
            val processedManeuver = ProcessedManeuver(maneuver)
            if (isAutoOverviewNeeded(processedManeuver)) {
                handleSectionOverview(processedManeuver)
                // Runs even when handleSectionOverview returned early for lack of an activity
                // context, so that maneuver is never retried.
                processedManeuvers.add(processedManeuver)
                startTimestamp = Timestamp.now()
            }
        }
    }

    /**
     * All four conditions must hold. For example, a maneuver 3 km away, seen 6 s after the last
     * reset and not yet in the set, passes. The same maneuver on the next update fails the
     * contains check.
     */
    private fun isAutoOverviewNeeded(processedManeuver: ProcessedManeuver): Boolean {
        // lastOrNull here is the last element in the HashSet's iteration order.
        val isNew = processedManeuvers.lastOrNull() != processedManeuver
        val isAfterOverviewDuration = Timestamp.now()
            .delta(startTimestamp) > Duration.fromSeconds(OVERVIEW_DURATION_SECONDS)
        val isAfterOverviewDistance = processedManeuver.maneuver
            .remainingDistance > Length.fromMeters(MIN_DISTANCE_ROUTE_OVERVIEW_METERS)
        return !processedManeuvers.contains(processedManeuver) && isNew &&
                isAfterOverviewDuration && isAfterOverviewDistance
    }

    private fun handleSectionOverview(processedManeuver: ProcessedManeuver) {
        // Without an activity context neither audio nor overview happens.
        val context = contextProvider.activityContext ?: return
        val audioNavigationInstructions =
            PreferenceManager.getBoolean(R.string.key_settings_audio_navigation_instructions)
        if (audioNavigationInstructions) {
            triggerAudioInfo(context, processedManeuver.maneuver.remainingDistance)
        }

        val autoRouteOverview = PreferenceManager.getBoolean("settings-auto-route-overview")
        if (autoRouteOverview) {
            // Any exception from the camera work or scheduling is only reported through
            // GMAnalytics and not rethrown. The caller still records the maneuver.
            try {
                showSectionOverview(processedManeuver.maneuver)
                // Scheduled whenever showSectionOverview returns, including its early return when
                // no location is known.
                continueNavigationScheduler.scheduleAutoContinueNavigation(
                    Duration.fromSeconds(
                        PROCESSING_DELAY_SECONDS
                    )
                )
            } catch (e: Exception) {
                GMAnalytics.postError(e)
            }
        }
    }

    private fun showSectionOverview(maneuver: Maneuver) {
        // With no current location the camera stays unchanged and the listener is not notified.
        val location = navigationSdk.location ?: return
        // The bounding box spans the current position and the maneuver point. Bearing 0 turns the
        // map north-up for the 4 s animation.
        val points = listOf(location.latLng, maneuver.latLng)
        // Leaves navigation view mode before animating.
        cameraHandler.disableNavigationViewMode()
        val cameraUpdate = cameraHandler
            .getCameraUpdateBuilderForBoundingBox(points)
            .setDuration(Duration.fromSeconds(CAMERA_OVERVIEW_DURATION_SECONDS))
            .setBearing(0.0)
            .build()
        cameraHandler.animateCamera(cameraUpdate!!)
        sectionOverviewListener?.onShowSectionOverview()
    }

    interface SectionOverviewListener {
        fun onShowSectionOverview()
    }

    private fun triggerAudioInfo(context: Context, distanceToNextMilestone: Length) {
        val distance = getDistanceString(context, distanceToNextMilestone)
        val format = ResourceUtils.getRandomStringFromArray(context, R.array.follow_route_for_x)
        val instruction = String.format(format, distance)
        // The random phrase from follow_route_for_x is filled with the distance text through
        // String.format.
        audioPlayer.playTextToSpeech(instruction, null, false, 1L, null)
    }

    private fun getDistanceString(context: Context, distance: Length): String {
        return when (measurementUnitProvider.measurementUnit) {
            MeasurementUnit.IMPERIAL -> {
                // Quantity 2 always picks the plural form, whatever the distance.
                context.resources.getQuantityString(
                    net.ixdavel.pellatia.core.utils.R.plurals.distance_mile,
                    2,
                    String.format(
                        Locale.getDefault(),
                        getDistanceFormat(distance.inMiles()),
                        distance.inMiles()
                    )
                )
            }
            MeasurementUnit.METRIC -> {
                context.resources.getQuantityString(
                    net.ixdavel.pellatia.core.utils.R.plurals.distance_kilometer,
                    2,
                    String.format(
                        Locale.getDefault(),
                        getDistanceFormat(distance.inKilometers()),
                        distance.inKilometers()
                    )
                )
            }
            else -> {
                context.resources.getQuantityString(
                    net.ixdavel.pellatia.core.utils.R.plurals.distance_kilometer,
                    2,
                    String.format(
                        Locale.getDefault(),
                        getDistanceFormat(distance.inKilometers()),
                        distance.inKilometers()
                    )
                )
            }
        }
    }

    private fun reset() {
        startTimestamp = Timestamp.now()
        processedManeuvers.clear()
    }

    fun setSectionOverviewListener(sectionOverviewListener: SectionOverviewListener?) {
        this.sectionOverviewListener = sectionOverviewListener
    }

    // Whole numbers are spoken without a decimal place
    private fun getDistanceFormat(distance: Double): String {
        // For 2.96 km, "%.1f" is chosen and the output rounds to "3.0". A distance of exactly 3.0
        // gives "3".
        return if (distance % 1 == 0.0) "%.0f" else "%.1f"
    }

    private companion object {
        /**
         * The camera animation (4 s) is shorter than the auto-continue delay (5 s).
         */
        const val CAMERA_OVERVIEW_DURATION_SECONDS: Long = 4
        const val OVERVIEW_DURATION_SECONDS: Long = 5
        const val PROCESSING_DELAY_SECONDS: Long = 5
        /**
         * Remaining distance must be strictly greater than this for an overview.
         */
        const val MIN_DISTANCE_ROUTE_OVERVIEW_METERS = 2500.0
    }

    /**
     * Fields without initializers are assigned here. The listeners are registered before those
     * assignments.
     */
    init {
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStateUpdatedListener(this)
        processedManeuvers = HashSet()
        startTimestamp = Timestamp.now()
    }
}
