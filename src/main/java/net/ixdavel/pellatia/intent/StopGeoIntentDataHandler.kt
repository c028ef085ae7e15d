/*
 * Turns a geo intent's coordinates and label into a tour stop. handle needs both values. When an
 * activity context exists, it creates a tour at once if the repository has none; otherwise it asks
 * the user whether to add the stop to the current tour or to start a new tour with it. Adding a
 * stop updates the repository, moves the map camera to the point and shows a toast. Creating a
 * tour goes through TourCreator, whose callback toasts either the new tour or the error. The
 * dialog field keeps this handler to one selection dialog at a time.
 */
package net.ixdavel.pellatia.intent

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder
import net.ixdavel.pellatia.tour.creation.TourCreator
import java.util.Locale

class StopGeoIntentDataHandler(
        private val contextProvider: ContextProvider,
        private val tourRepository: TourRepository,
        private val tourCreator: TourCreator,
        private val cameraHandler: CameraHandler) : GeoIntentConsumer.DataHandler {

    /**
     * Last selection dialog shown, kept so the next call can dismiss it before showing another.
     */
    private var dialog: Dialog? = null

    /**
     * Application context, used only for the string lookup in addStop; dialogs and tour creation
     * get the activity context instead.
     */
    private val context: Context
        get() = contextProvider.applicationContext

    override fun handle(latLng: LatLng?, label: String?) {
        if (latLng == null || label == null) {
            // A missing value throws rather than returning quietly, so callers must expect the
            // exception.
            throw Exception("LatLng and label must not be null")
        }

        // With no current activity context nothing happens: no dialog, no tour and no toast.
        contextProvider.activityContext?.also { activityContext ->
            if (!tourRepository.hasTour) {
                createTour(activityContext, latLng, label)
            } else {
                showSelectionDialog(
                        context = activityContext,
                        label = label,
                        onAddToTourClicked = {
                            try {
                                addStop(latLng, label)
                            } catch (e: Exception) {
                                GMAnalytics.postError(e)
                                PellatiaToast.show(e.toString())
                            }
                        },
                        onCreateNewTourClicked = {
                            createTour(activityContext, latLng, label)
                        }
                )
            }
        }
    }

    @Throws(CourierException::class)
    private fun addStop(latLng: LatLng, label: String) {
        // If this throws, the camera is not moved and no success toast is shown.
        tourRepository.addStop(latLng, label)

        val cameraUpdate = CameraUpdateBuilder
                .getNewInstance()
                .setPosition(latLng)
                .build()

        cameraHandler.moveCamera(cameraUpdate)

        val addedToTripText = context.getString(R.string.adding_checkpoint_to_trip)
        // The label is put into the resource text with Locale.US rather than the device locale.
        val message = String.format(Locale.US, addedToTripText, label)
        PellatiaToast.show(message)
    }

    private fun createTour(context: Context, latLng: LatLng, label: String) {
        tourCreator.createTour(context, latLng, label) { tour: Tour?, e: Exception? ->
            tour?.also {
                // The resource text is filled with the upper-cased tour name and then the label.
                // The label is bolded first and the name second, and both match the exact text
                // that was inserted.
                val createTripText = ResourceUtils.getString(context, R.string.toast_new_trip_created)
                val message = FormatUtils.boldSubString(
                        FormatUtils.boldSubString(
                                String.format(createTripText, it.name.toUpperCase(Locale.ROOT), label),
                                label),
                        it.name.toUpperCase(Locale.ROOT))
                PellatiaToast.show(message)
            } ?: e?.also { PellatiaToast.show(e.toString()) }
        }
    }

    private fun showSelectionDialog(context: Context, label: String, onAddToTourClicked: () -> Unit, onCreateNewTourClicked: () -> Unit) {
        // Dismissing the earlier dialog first means repeated calls never stack two selection
        // dialogs from this handler.
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(context)
                .setTitle(label)
                .setCancelable(false)
                .setItems(arrayOf(
                        context.getString(R.string.add_stop_to_tour),
                        context.getString(R.string.create_tour_with_stop)
                ), { _, which: Int ->
                    when (which) {
                        // Index 0 is the first item, adding to the current tour; any other index,
                        // in practice 1, creates a new tour.
                        0 -> onAddToTourClicked.invoke()
                        else -> onCreateNewTourClicked.invoke()
                    }
                })
                .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog: DialogInterface, _ -> dialog.dismiss() }
                .show()
    }
}
