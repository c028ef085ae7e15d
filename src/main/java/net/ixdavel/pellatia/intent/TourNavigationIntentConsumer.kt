/*
 * Handles deep links whose host is tour.navigate. consume accepts a matching link at once and
 * then, on a main-scope coroutine, loads either the tour named by the link's path or the tour
 * holding its jobId, may move that job's stop forward, and starts navigation to the repository's
 * current stop. Each load runs on the IO dispatcher behind a progress dialog that is dismissed
 * whether the load succeeds or fails; a failure is logged and shown in an error dialog.
 * TourRepository holds the shared state: the loaded tour id, the current stop and stop lookup by
 * job.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.intent.IntentConsumer
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.navigation.NavigationStartDelegate
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

class TourNavigationIntentConsumer(
    private val courierConfig: CourierConfig,
    private val tourRepository: TourRepository,
    private val navigationStartDelegate: NavigationStartDelegate
) : IntentConsumer {
    override fun canConsume(intent: Intent): Boolean {
        return isValidIntent(intent)
    }

    /**
     * Only the URI host is checked here, so a matching link with no path or jobId is still
     * accepted.
     */
    private fun isValidIntent(intent: Intent): Boolean {
        return intent.data?.host == HOST
    }

    override fun consume(activity: Activity, intent: Intent): Boolean {
        if (!canConsume(intent)) {
            return false
        }

        GMLog.d("Consuming tour navigation intent - ${intent.data}")

        // The coroutine runs after consume has returned, so a true result means the link was
        // accepted, not that a tour loaded or navigation began. Navigation starts only if
        // preparation succeeds and the repository then has a current stop.
        MainScope().launch {
            if (prepareTourStart(activity, intent)) {
                tourRepository.currentStop?.let { currentStop ->
                    GMLog.d("Starting navigation to - " + currentStop.label)
                    navigationStartDelegate.startNavigation(currentStop)
                }
            }
        }
        return true
    }

    private fun parseJobId(intent: Intent): String? {
        return intent.data?.getQueryParameter(JOB_ID_KEY)
    }

    /**
     * Loads the tour the link names and prioritises its job; false when a tour path failed to
     * load, so that no navigation starts.
     */
    private suspend fun prepareTourStart(activity: Activity, intent: Intent): Boolean {
        val tourPath = TourIntentHelper.parseTourPath(courierConfig, intent)
        val jobId = parseJobId(intent)

        // With no path, or a path equal to the loaded tour id, a jobId triggers a load by job, and
        // success returns early without prioritising. If that load fails or no jobId is given,
        // control falls through: for path null, jobId "J1" and a failed load, prioritizeJob("J1")
        // runs against the tour already loaded and true is returned.
        if (tourPath == null || tourPath == tourRepository.tourId) {
            if (jobId != null && loadTourViaJobId(activity, jobId)) {
                return true
            }
        } else if (!loadTourViaTourId(tourPath, activity)) {
            return false
        }

        if (jobId != null) {
            prioritizeJob(jobId)
        }
        return true
    }

    private suspend fun loadTourViaJobId(activity: Activity, jobId: String): Boolean {
        val progressDialog = TourIntentHelper.showLoadingDialog(activity, jobId)
        return try {
            loadTourByJobId(jobId)
            true
        } catch (e: Exception) {
            GMLog.e(e)
            TourIntentHelper.showErrorDialog(activity, jobId, e)
            false
        } finally {
            progressDialog.dismiss()
        }
    }

    private suspend fun loadTourByJobId(jobId: String) {
        GMLog.d("Loading tour with jobId - $jobId")

        withContext(Dispatchers.IO) {
            val tour = tourRepository.loadTourByJobIdAndApply(jobId)
            GMLog.d("Tour loaded - " + tour.id)
            // Runs after the tour is applied and before the dialog is dismissed, so the dialog
            // stays up at least LOAD_TOUR_DELAY_MS after a successful load.
            delay(LOAD_TOUR_DELAY_MS)
        }
    }

    private suspend fun loadTourViaTourId(tourPath: String, activity: Activity): Boolean {
        // The dialogs are labelled with the id taken from the path, while loadTourById receives
        // the full path.
        val loadingName = TourIntentHelper.getTourId(tourPath)
        val progressDialog = TourIntentHelper.showLoadingDialog(activity, loadingName)
        return try {
            loadTourById(tourPath)
            true
        } catch (e: Exception) {
            GMLog.e(e)
            TourIntentHelper.showErrorDialog(activity, loadingName, e)
            false
        } finally {
            progressDialog.dismiss()
        }
    }

    private suspend fun loadTourById(tourId: String) {
        GMLog.d("Loading tour - " + tourId)

        withContext(Dispatchers.IO) {
            val tour = tourRepository.loadTourAndApply(tourId)
            GMLog.d("Tour loaded - " + tour.id)
            delay(LOAD_TOUR_DELAY_MS)
        }
    }

    private fun prioritizeJob(jobId: String) {
        // A jobId with no matching stop in the loaded tour is ignored silently.
        val stop = tourRepository.getStopByJobId(jobId) ?: return
        val currentStop = tourRepository.currentStop
        if (currentStop == stop) {
            GMLog.d("Skipping prioritization of ${stop.label} - already next stop")
        } else if (stop.state != Tour.Stop.State.OPEN) {
            GMLog.d("Skipping prioritization of ${stop.label} - stop is not open")
        } else {
            GMLog.d("Prioritising Stop - " + stop.label)
            tourRepository.prioritizeStop(stop.id)
        }
    }

    private companion object {
        const val HOST = "tour.navigate"
        const val JOB_ID_KEY = "jobId"

        const val LOAD_TOUR_DELAY_MS = 500L
    }
}
