/*
 * Runs the wizard step where the user marks anchor areas on the map for the current tour. execute
 * copies the tour's anchors into a working list, attaches the fragment, frames the camera on the
 * valid stops and limits zoom. Fragment and layer callbacks then edit that list, and every edit
 * goes through updateUiElements to redraw both layer and fragment. Back and save compare the
 * working list with the repository's anchors: an unchanged list goes straight to cancel, while a
 * changed one asks before discarding or is sent to the repository, refreshed, and ends the step.
 * dismiss clears the list, the map layer and the zoom limits.
 */
package net.ixdavel.pellatia.wizard.steps.anchors.target

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.wizard.steps.WizardStep

class AnchorTargetStep(
    private val currentActivityProvider: CurrentActivityProvider,
    private val mapViewProvider: MapViewProvider,
    private val anchorTargetLayer: AnchorTargetLayer,
    private val cameraHandler: CameraHandler,
    private val tourRepository: TourRepository,
) : WizardStep(), AnchorTargetFragment.OnNavigationBackClickedListener, AnchorTargetLayer.OnAnchorClickListener,
    AnchorTargetFragment.OnAnchorAddedListener, AnchorTargetFragment.OnSaveClickedListener {

    /**
     * Read on each use, so dialogs are built on whichever activity is current at that moment.
     */
    private val context: Context get() = currentActivityProvider.currentActivity

    private var anchorTargetFragment: AnchorTargetFragment? = null

    /**
     * Working copy edited by this step; it is set in execute, so anchorsChanged, onBackPressed and
     * the edit methods must not run before that.
     */
    private lateinit var anchors: MutableList<Tour.Anchor>

    private val stops: List<LatLng>
        get() {
            // Flattens the tour's stop map into one list of delivery locations for the layer; with
            // no tour the list is empty.
            return tourRepository.tour?.stops?.flatMap { it.value.map { stop -> stop.deliveryLocation } } ?: listOf()
        }

    private val anchorsChanged: Boolean
        get() {
            val originalAnchors = tourRepository.tour?.anchors.orEmpty()
            // Compares both ways with containsAll, so order and repeats are ignored: original [A,
            // B] and working [B, A, A] count as unchanged, while dropping B or adding C counts as
            // changed.
            return anchors.containsAll(originalAnchors).not() || originalAnchors.containsAll(anchors).not()
        }

    override val name = Tour.PreparationStep.Name.ANCHOR

    override fun execute(stepListener: StepListener) {
        super.execute(stepListener)
        // A fresh mutable copy, so edits stay local until saved and anchorsChanged has the
        // repository's list to compare against.
        anchors = (tourRepository.tour?.anchors ?: listOf()).toMutableList()
        showAnchorTargetFragment()

        val flatStops = tourRepository.flatStops
        // Stops in the INVALID state are left out of the bounding box so they do not pull the
        // camera away from the usable stops.
        val validFlatStops = flatStops.filter { it.state != Tour.Stop.State.INVALID }
        val validCoordinates = validFlatStops.map { it.latLng }
        val cameraUpdate = cameraHandler
            .getCameraUpdateBuilderForBoundingBox(validCoordinates)
            .setBearing(0.0)
            .setDuration(Duration.fromSeconds(2))
            .build()
        cameraHandler.animateCamera(cameraUpdate)
        // These zoom limits are lifted again in dismiss through resetZoomRange.
        mapViewProvider.getMapView()?.setZoomRange(ZOOM_RANGE_MIN, ZOOM_RANGE_MAX)

        updateUiElements()
    }

    private fun showAnchorTargetFragment() {
        // The step registers itself for added, back and save events; the fragment is attached only
        // if the current activity is a FullscreenFragmentActivity.
        anchorTargetFragment = AnchorTargetFragment(mapViewProvider).apply {
            onAnchorAddedListener = this@AnchorTargetStep
            onNavigationBackClickedListener = this@AnchorTargetStep
            onSaveClickedListener = this@AnchorTargetStep
            (currentActivityProvider.currentActivity as? FullscreenFragmentActivity)?.attachFullscreenFragment(
                this,
                animation = intArrayOf(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            )
        }
    }

    override fun dismiss() {
        // Clearing the list first also pushes an empty anchor set to the layer and the fragment
        // before they are torn down.
        clearAllAnchor()
        anchorTargetFragment?.dismiss()
        anchorTargetFragment = null
        anchorTargetLayer.clearAll()
        mapViewProvider.getMapView()?.resetZoomRange()
    }

    override fun onBackPressed(): Boolean {
        // With no anchors and no unsaved changes, the back press is left to the caller. Otherwise
        // it goes through the discard check.
        return if (anchors.isNotEmpty() || anchorsChanged) {
            onNavigationBackClicked()
            true
        } else {
            false
        }
    }

    override fun onAnchorAdded(anchor: Tour.Anchor) {
        addAnchor(anchor)
    }

    override fun onNavigationBackClicked() {
        // Unchanged anchors leave without asking; otherwise cancel runs only after the user
        // confirms the discard dialog.
        if (!anchorsChanged) {
            cancel()
        } else {
            AlertDialog.Builder(context)
                .setMessage(context.getString(net.ixdavel.pellatia.R.string.wizard_anchor_dialog_discard_changes))
                .setPositiveButton(net.ixdavel.pellatia.R.string.discard) { dialog, _ ->
                    dialog.dismiss()
                    cancel()
                }
                .setNegativeButton(
                    net.ixdavel.pellatia.core.common.R.string.no
                ) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onSaveClicked() {
        // Saving with no changes skips the repository entirely.
        if (!anchorsChanged) {
            cancel()
        } else {
            val progressDialog = ProgressDialog(currentActivityProvider.currentActivity).apply {
                setMessage(this@AnchorTargetStep.context.getString(net.ixdavel.pellatia.R.string.wizard_processing_data))
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                show()
            }

            // Rebuilds each anchor from only its position and radius into a new list; this local
            // name shadows the property for the rest of the block.
            val anchors = ArrayList(anchors.map { Tour.Anchor(it.latLng, it.radius) })
            tourRepository.updateAnchor(
                anchors,
                object : TourRepository.Callback {
                    override fun onDone() {
                        // The tour is refreshed only after the update succeeded, so the repository
                        // holds the saved anchors before the step finishes.
                        tourRepository.refreshTour(object : TourRepository.Callback {
                            override fun onDone() {
                                // Work is posted to the UI thread because it touches the dialog
                                // and views; on success the step is torn down before onFinished is
                                // reported.
                                currentActivityProvider.currentActivity.runOnUiThread {
                                    progressDialog.dismiss()
                                    dismiss()
                                    stepListener?.onFinished()
                                }
                            }

                            override fun onFailed(e: Exception) {
                                currentActivityProvider.currentActivity.runOnUiThread {
                                    progressDialog.dismiss()
                                    handleError(e)
                                }
                            }
                        })
                    }

                    // A failure in either the update or the refresh keeps the working list, so the
                    // user can try saving again.
                    override fun onFailed(e: Exception) {
                        currentActivityProvider.currentActivity.runOnUiThread {
                            progressDialog.dismiss()
                            handleError(e)
                        }
                    }
                },
            )
        }
    }

    private fun handleError(e: Exception) {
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
        // An index at or past the end is ignored, so a click on a stale index removes nothing.
        if (index < anchors.size) {
            anchors.removeAt(index)
            updateUiElements()
        }
    }

    private fun clearAllAnchor() {
        anchors.clear()
        updateUiElements()
    }

    private fun updateUiElements() {
        anchorTargetLayer.updateSources(anchors, stops)
        // The fragment receives a snapshot, so later edits to the working list reach it only
        // through this method.
        anchorTargetFragment?.anchors = anchors.toList()
    }

    override fun onAnchorClicked(index: Int) {
        AlertDialog.Builder(context)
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

    companion object {
        const val ZOOM_RANGE_MIN = 9.5f
        const val ZOOM_RANGE_MAX = 16.5f
    }
}
