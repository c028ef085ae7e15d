/*
 * Runs the anchor wizard step: execute copies the tour's anchors into a working list, shows a
 * fullscreen fragment, frames the valid stops on the map and limits zoom. The fragment, the map
 * layer and the dialogs call back into this class to add or remove anchors, and every change goes
 * through updateUiElements so the layer and the fragment show the same list. Back and save compare
 * the working list with the tour's anchors. An unchanged list simply cancels, while a changed save
 * uploads the anchors, refreshes the tour and then finishes. dismiss tears down the fragment, the
 * layer and the zoom limits on both the cancel path and the finish path.
 */
package net.ixdavel.pellatia.wizard.anchors.target

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context

import com.pellatia.dev.R

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController
import net.ixdavel.pellatia.wizard.WizardStep

/**
 * The class is its own listener for the fragment and the layer, so the registrations in
 * showAnchorTargetFragment are what route user input into it.
 */
class AnchorTargetStep(
        private val currentActivityProvider: CurrentActivityProvider,
        private val dialogThemeProvider: DialogThemeProvider,
        private val mapViewProvider: MapViewProvider,
        private val anchorTargetLayer: AnchorTargetLayer,
        private val cameraController: CameraController,
        private val courierRepository: CourierRepository,
        private val geodesy: Geodesy
) : WizardStep, AnchorTargetFragment.OnNavigationBackClickedListener, AnchorTargetLayer.OnAnchorClickListener,
        AnchorTargetFragment.OnAnchorAddedListener, AnchorTargetFragment.OnSaveClickedListener {

    companion object {
        /**
         * The map is held to these zoom limits while the step is open, and resetZoomRange lifts
         * them in dismiss.
         */
        const val ZOOM_RANGE_MIN = 9.5F
        const val ZOOM_RANGE_MAX = 16.5F
    }

    override val preparationStep: Tour.PreparationStep.Name = Tour.PreparationStep.Name.ANCHOR

    /**
     * Working copy of the tour's anchors, assigned in execute; because it is lateinit, any member
     * that reads it before execute throws.
     */
    private lateinit var anchors: MutableList<Tour.Anchor>
    private lateinit var info: WizardStep.Info
    private var anchorTargetFragment: AnchorTargetFragment? = null
    /**
     * Nullable, so cancel and the save path notify it only when it has been set.
     */
    internal var stepListener: WizardStep.StepListener? = null

    /**
     * The current activity is read again on each access, so dialogs use whichever activity is
     * current at that moment.
     */
    private val context: Context
        get() = currentActivityProvider.currentActivity

    /**
     * Flattens every stop group of the tour into delivery locations for the map layer; with no
     * tour the list is empty.
     */
    private val stops: List<LatLng>
        get() {
            return courierRepository.tour?.stops?.values?.flatMap { stops ->
                stops.map { stop -> stop.deliveryLocation }
            } ?: listOf()
        }

    /**
     * Containment is checked in both directions, so neither order nor repeated entries count as a
     * change: tour [A, B] and working list [B, A] give false. The result depends on how
     * Tour.Anchor defines equality.
     */
    private val anchorsChanged: Boolean
        get() {
            val existingAnchors = courierRepository.tour?.anchors ?: arrayListOf()
            val newAnchors = anchors
            return !(newAnchors.containsAll(existingAnchors) && existingAnchors.containsAll(newAnchors))
        }

    /**
     * info must be stored before showAnchorTargetFragment, which reads info.forward, and anchors
     * must be set before updateUiElements runs.
     */
    override fun execute(info: WizardStep.Info, stepListener: WizardStep.StepListener) {
        this.info = info
        this.stepListener = stepListener
        this.anchors = courierRepository.tour?.anchors?.toMutableList() ?: mutableListOf()

        showAnchorTargetFragment()

        // Move camera to show all valid stops
        val latLngs = courierRepository.flatStops.filter { it.state != Tour.Stop.State.INVALID }.map { it.latLng }
        // Stops in state INVALID are left out of the bounding box, and the camera turns north-up
        // over two seconds.
        cameraController.animateCamera(cameraController.getCameraUpdateBuilderForBoundingBox(latLngs)
                .setBearing(0f)
                .setDuration(Duration.fromSeconds(2))
                .build())
        // If mapView is null, no zoom limit is applied.
        mapViewProvider.mapView?.setZoomRange(ZOOM_RANGE_MIN, ZOOM_RANGE_MAX)

        updateUiElements()
    }

    private fun showAnchorTargetFragment() {
        anchorTargetFragment = AnchorTargetFragment(mapViewProvider, geodesy).apply {
            setOnAnchorAddedListener(this@AnchorTargetStep)
        }
        anchorTargetFragment?.setOnNavigationBackClickedListener(this@AnchorTargetStep)
        anchorTargetFragment?.setOnSaveClickedListener(this@AnchorTargetStep)

        val activity = currentActivityProvider.currentActivity
        // Only a FullscreenFragmentActivity can host the fragment; any other activity shows
        // nothing, but the step still runs. Forward navigation slides in from the right, and
        // backward navigation slides in from the left.
        if (activity is FullscreenFragmentActivity) {
            activity.attachFullscreenFragment(
                    anchorTargetFragment, if (info.forward) intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
            else intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right)
            )
        }
    }

    /**
     * The UI is torn down before the listener is told, so the listener sees the step already
     * closed.
     */
    override fun cancel() {
        dismiss()
        stepListener?.onCanceled()
    }

    /**
     * Returns false when no anchors exist and nothing changed, leaving back handling to the
     * caller. Otherwise the discard check runs.
     */
    override fun onBackPressed(): Boolean {
        return if (anchors.isEmpty() && !anchorsChanged) {
            false
        } else {
            onNavigationBackClicked()
            true
        }
    }

    override fun onAnchorAdded(anchor: Tour.Anchor) {
        addAnchor(anchor)
    }

    /**
     * clearAllAnchor runs while the fragment still exists, so the fragment receives an empty list
     * before it is dismissed; the layer is then cleared and the zoom range restored.
     */
    internal fun dismiss() {
        clearAllAnchor()

        anchorTargetFragment?.dismiss()
        anchorTargetFragment = null

        anchorTargetLayer.clearAll()
        mapViewProvider.mapView?.resetZoomRange()
    }

    override fun onNavigationBackClicked() {
        // Only unsaved changes bring up the prompt. Discard goes through cancel, and the negative
        // button just closes the dialog.
        if (anchorsChanged) {
            AlertDialog.Builder(context, dialogThemeProvider.getTheme(context))
                    .setMessage(context.getString(R.string.wizard_anchor_dialog_discard_changes))
                    .setPositiveButton(R.string.discard) { dialog, _ ->
                        dialog.dismiss()
                        cancel()
                    }
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            cancel()
        }
    }

    override fun onSaveClicked() {
        if (anchorsChanged) {
            // The spinner stays up until one of the callbacks below dismisses it.
            val progressDialog = ProgressDialog(currentActivityProvider.currentActivity, dialogThemeProvider.getTheme(context)).apply {
                setMessage(context.getString(R.string.wizard_processing_data))
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                show()
            }

            // Sends new Tour.Anchor objects built from latLng and radius alone. A successful
            // update is followed by refreshTour, so the repository's tour is reloaded before the
            // step finishes.
            courierRepository.updateAnchor(anchors.map { Tour.Anchor(it.latLng, it.radius) }, object : CourierRepository.Callback {
                override fun onDone() {
                    courierRepository.refreshTour(object : CourierRepository.Callback {
                        override fun onDone() {
                            // Dialog and view changes are posted to the UI thread, as Android
                            // requires, whatever thread the callback runs on.
                            currentActivityProvider.currentActivity.runOnUiThread {
                                progressDialog.dismiss()
                                dismiss()
                                stepListener?.onFinished()
                            }
                        }

                        // If the refresh fails after a successful upload, the step stays open and
                        // shows the error.
                        override fun onFailed(e: Exception) {
                            currentActivityProvider.currentActivity.runOnUiThread {
                                progressDialog.dismiss()
                                handleError(e)
                            }
                        }
                    })
                }

                // An upload failure leaves the working list and the step open, so save can be
                // pressed again.
                override fun onFailed(e: Exception) {
                    currentActivityProvider.currentActivity.runOnUiThread {
                        progressDialog.dismiss()
                        handleError(e)
                    }
                }
            })
        } else {
            cancel()
        }
    }

    /**
     * Shows the exception message as a toast and redraws from the unchanged working list.
     */
    internal fun handleError(e: Exception) {
        PellatiaToast.show(e.message)
        updateUiElements()
    }

    private fun addAnchor(anchor: Tour.Anchor) {
        anchors.add(anchor)
        updateUiElements()
    }

    private fun removeLastAnchor() {
        anchors.removeLast()
        updateUiElements()
    }

    private fun removeAnchor(index: Int) {
        // An index at or past the end is ignored, and neither the list nor the UI changes.
        if (index < anchors.size) {
            anchors.removeAt(index)
            updateUiElements()
        }
    }

    private fun clearAllAnchor() {
        anchors.clear()
        updateUiElements()
    }

    /**
     * This is the single place that syncs both views. The layer gets the live list plus the stop
     * locations, while the fragment gets a copy, so later edits do not alter what it holds.
     */
    private fun updateUiElements() {
        anchorTargetLayer.updateSources(anchors, stops)
        anchorTargetFragment?.setAnchors(anchors.toList())
    }

    /* Anchor was clicked, remove anchor if accepted */
    override fun onAnchorClicked(index: Int) {
        // The message shows a one-based area number, so index 0 appears as 1. The anchor is
        // removed only on the positive button.
        AlertDialog.Builder(context, dialogThemeProvider.getTheme(context))
                .setMessage("Gebiet ${index + 1} entfernen?")
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    removeAnchor(index)
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }
}
