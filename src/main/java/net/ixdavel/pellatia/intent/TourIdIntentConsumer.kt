/*
 * Loads a tour from a deep link whose host is tour.load. consume validates the intent, gets the
 * tour path from TourIntentHelper, shows a cancellable loading dialog and starts an asynchronous
 * load. The repository callbacks post back through the injected Handler, and there the result is
 * applied and the dialog closed. If the user cancels the dialog before the load ends, the loaded
 * tour is not set, but a toast still names it.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.intent.IntentConsumer
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import java.util.Locale

/**
 * Checks for query param "tourPath" or "tourId" in intent.
 */
class TourIdIntentConsumer constructor(private val handler: Handler,
                                       private val courierConfig: CourierConfig,
                                       private val tourRepository: TourRepository) : IntentConsumer {
    private companion object {
        const val HOST = "tour.load"
    }

    private var progressDialog: AlertDialog? = null

    override fun canConsume(intent: Intent): Boolean {
        return isValidIntent(intent)
    }

    override fun consume(activity: Activity, intent: Intent): Boolean {
        return if (!canConsume(intent)) {
            false
        } else try {
            val tourPath = TourIntentHelper.parseTourPath(courierConfig, intent)
            // isValidIntent rejects only a null path, so an empty tourPath query parameter gets
            // this far and is answered with a toast and false.
            if (tourPath.isNullOrEmpty()) {
                PellatiaToast.show("Tour id is null or empty")
                false
            } else {
                // The field holds the dialog of the latest request; each load keeps the dialog
                // that was current when it started.
                progressDialog = TourIntentHelper.showLoadingDialog(activity, TourIntentHelper.getTourId(tourPath))
                loadTour(activity, tourPath)
                true
            }
        } catch (e: Exception) {
            GMLog.e(e.toString())
            false
        }
    }

    private fun isValidIntent(intent: Intent?): Boolean {
        return try {
            val host = intent?.data?.host
            // A link with host tour.load and a tourId or tourPath parameter passes; another host,
            // no parameter or any exception fails.
            host == HOST && TourIntentHelper.parseTourPath(courierConfig, intent) != null
        } catch (e: Exception) {
            false
        }
    }

    private fun loadTour(context: Context, tourPath: String) {
        val dialog = progressDialog
        tourRepository.loadTourAsync(tourPath, object : TourRepository.LoadTourCallback {
            override fun onDone(tour: Tour) {
                // Posting through the handler runs the dialog and toast work on the handler's
                // thread rather than the callback's.
                handler.post {
                    // A dialog the user cancelled is no longer showing, so the tour is dropped,
                    // though the toast below still reports it.
                    if (dialog?.isShowing == true) {
                        tourRepository.setTour(tour)
                    }
                    dialog?.dismiss()
                    PellatiaToast.show(String.format(Locale.getDefault(), context.getString(R.string.tour_loaded), tour.name))
                }
            }

            override fun onFailed(e: Exception) {
                handler.post {
                    dialog?.dismiss()
                    TourIntentHelper.showErrorDialog(context, TourIntentHelper.getTourId(tourPath), e)
                }
            }
        })
    }
}
