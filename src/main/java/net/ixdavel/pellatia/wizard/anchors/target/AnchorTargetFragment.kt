/*
 * Shows a map screen where the user places tour anchors under a fixed crosshair. A tap on the
 * set-anchor control reads the map position under the center view and a map distance derived from
 * the target view's radius. It reports both as a new Tour.Anchor through onAnchorAddedListener.
 * The fragment does not store anchors itself: the host pushes the list back through anchors, whose
 * setter redraws the five indicator slots and shows or hides the set-anchor control. Back and save
 * are likewise only forwarded to listeners.
 */
package net.ixdavel.pellatia.wizard.anchors.target

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pellatia.dev.R
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.wizard.WizardStep

class AnchorTargetFragment(private val mapViewProvider: MapViewProvider,
                           private val geodesy: Geodesy) : PellatiaFragment(), View.OnClickListener {

    var info: WizardStep.Info? = null
    /**
     * The setter can run before the view exists; the view?-guarded updates then do nothing, and
     * onResume applies the state later.
     */
    var anchors: List<Tour.Anchor> = emptyList()
        set(value) {
            field = value
            updateUiState()
        }

    /**
     * A null listener makes the matching click do nothing.
     */
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onAnchorAddedListener: OnAnchorAddedListener? = null
    var onSaveClickedListener: OnSaveClickedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_anchor, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        requireView().findViewById<LinearLayout>(R.id.setAnchor).apply {
            setOnClickListener {
                // No anchor is produced while the map view or the add listener is missing.
                mapViewProvider.mapView?.let { mapView ->
                    onAnchorAddedListener?.let { listener ->
                        listener.onAnchorAdded(
                            Tour.Anchor(
                                mapView.getLocationFromScreenPoint(
                                    ViewUtils.getLocationOnScreen(
                                        requireView().findViewById(
                                            R.id.center
                                        )
                                    )
                                ),
                                getDistance(mapView)
                            )
                        )
                    }
                }
            }
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this)
        // The toolbar is padded by the top window inset because the fragment runs in immersive
        // mode.
        ViewUtils.applyWindowInsetPaddingTop(requireView().findViewById(R.id.toolbar))

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            onSaveClickedListener?.onSaveClicked()
        }
    }

    // Map distance between the points half a target radius left and right of the center
    private fun getDistance(mapView: MapView) : Length {
        // Both sample points share the center view's screen row, so the distance is measured
        // horizontally.
        val targetViewLocation = ViewUtils.getLocationOnScreen(requireView().findViewById(R.id.center))
        // For example, radius 100 gives offset 50, so the points lie 100 px apart, one radius in
        // total; toInt truncates, so radius 75 gives 37.
        val offset = (requireView().findViewById<TargetView>(R.id.targetView).radius * 0.5).toInt()
        val leftGeoPoint = mapView.getLocationFromScreenPoint(
                Point(targetViewLocation.x - offset, targetViewLocation.y))
        val rightGeoPoint = mapView.getLocationFromScreenPoint(
                Point(targetViewLocation.x + offset, targetViewLocation.y))
        return geodesy.pointToPointDistance(leftGeoPoint, rightGeoPoint)
    }

    override fun onResume() {
        super.onResume()
        updateUiState()
    }

    private fun updateUiState() {
        updateNextButtonState()
        updateAnchorIndicator()
        view?.findViewById<LinearLayout>(R.id.setAnchor)?.let {
            // Five matches the five indicator slots: with 4 anchors the control stays visible, and
            // with 5 or more it fades out.
            if (anchors.size < 5) {
                AnimationUtils.fadeInView(it)
            } else {
                AnimationUtils.fadeOutView(it)
            }
        }
    }

    /**
     * Only the toolbar navigation icon registers this listener, so every call here means back.
     */
    override fun onClick(view: View) {
        onNavigationBackClickedListener?.onNavigationBackClicked()
    }

    private fun updateNextButtonState() {
        view?.findViewById<TextView>(R.id.nextStep)?.let {
            // Always enabled, so saving is allowed even with zero anchors.
            it.isEnabled = true
        }
    }

    // Indicators of placed anchors are opaque, the remaining slots are dimmed
    private fun updateAnchorIndicator() {
        listOf(view?.findViewById<FrameLayout>(R.id.anchor1),
                view?.findViewById<FrameLayout>(R.id.anchor2),
                view?.findViewById<FrameLayout>(R.id.anchor3),
                view?.findViewById<FrameLayout>(R.id.anchor4),
                view?.findViewById<FrameLayout>(R.id.anchor5)).forEachIndexed { i, view ->
            view?.let {
                // For example, 2 anchors make slots 1 and 2 opaque and slots 3 to 5 half
                // transparent; 5 or more make all slots opaque.
                it.alpha = when {
                    i < anchors.size -> 1.0f
                    else -> 0.5f
                }
            }
        }
    }

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnSaveClickedListener {
        fun onSaveClicked()
    }

    interface OnAnchorAddedListener {
        fun onAnchorAdded(anchor: Tour.Anchor)
    }

    /**
     * Immersive mode is the reason the toolbar gets inset padding in initViews.
     */
    override fun requiresImmersiveMode(): Boolean = true
}
