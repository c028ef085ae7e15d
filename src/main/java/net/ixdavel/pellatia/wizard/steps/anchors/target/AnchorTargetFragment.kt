/*
 * Lets the user place anchors by moving the map under a fixed on-screen target. Pressing the
 * set-anchor button turns the target's center pixel into a map location and its size into a ground
 * radius, then passes a Tour.Anchor to a listener. The fragment never keeps the anchors it
 * creates. The indicator dots and the set button's visibility come only from the anchors property,
 * which the owner assigns. Back and save clicks are only forwarded to their listeners.
 */
package net.ixdavel.pellatia.wizard.steps.anchors.target

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentAnchorBinding
import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider

class AnchorTargetFragment(private val mapViewProvider: MapViewProvider) : PellatiaFragment(), View.OnClickListener {

    private lateinit var binding: FragmentAnchorBinding
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onAnchorAddedListener: OnAnchorAddedListener? = null
    var onSaveClickedListener: OnSaveClickedListener? = null

    /**
     * Set before onCreateView (the step sets it right after attaching), the value is kept and
     * onResume applies it.
     */
    var anchors: List<Tour.Anchor> = emptyList()
        set(value) {
            field = value
            // The guard avoids reading the lateinit binding before inflation, which would throw.
            if (::binding.isInitialized) updateUiState()
        }

    override fun requiresImmersiveMode(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAnchorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.setAnchor.setOnClickListener {
            // With no map view yet, the click is silently ignored.
            val mapView = mapViewProvider.getMapView() ?: return@setOnClickListener
            val anchorPoint = ViewUtils.getLocationOnScreen(binding.center)
            val location = mapView.getLocationFromScreenPoint(anchorPoint)
            val radius = getDistance(mapView)

            // If either the center or the radius cannot be projected to a map location, the click
            // produces no anchor and no feedback.
            if (location != null && radius != null) {
                onAnchorAddedListener?.onAnchorAdded(Tour.Anchor(location, radius))
            }
        }

        binding.toolbar.setNavigationOnClickListener(this)
        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.nextStep.setOnClickListener {
            onSaveClickedListener?.onSaveClicked()
        }
    }

    /**
     * Measures the geodesic distance between two screen points, each offset by half the target
     * radius to the left and right of the center. For a target radius of 200 px, the points sit at
     * x-100 and x+100, so the result is the ground length of 200 px at the current zoom.
     */
    private fun getDistance(mapView: MapView): Length? {
        val targetPoint = ViewUtils.getLocationOnScreen(binding.center)

        // toInt truncates, so a radius of 201 gives 100.
        val radiusInPx = (binding.targetView.radius * 0.5).toInt()

        val leftGeoPoint = mapView.getLocationFromScreenPoint(Point(targetPoint.x - radiusInPx, targetPoint.y))
        val rightGeoPoint = mapView.getLocationFromScreenPoint(Point(targetPoint.x + radiusInPx, targetPoint.y))

        return if (leftGeoPoint == null || rightGeoPoint == null) null else {
            Geodesy.pointToPointDistance(leftGeoPoint, rightGeoPoint)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUiState()
    }

    private fun updateUiState() {
        updateNextButtonState()
        updateAnchorIndicator()

        val setAnchor = binding.setAnchor

        // Five matches the five indicator slots. At five or more anchors, the button fades out so
        // no further anchor can be added.
        if (anchors.size < 5) {
            AnimationUtils.fadeInView(setAnchor)
        } else {
            AnimationUtils.fadeOutView(setAnchor)
        }
    }

    /**
     * Only the toolbar navigation registers this listener, so every click here means back.
     */
    override fun onClick(v: View?) {
        onNavigationBackClickedListener?.onNavigationBackClicked()
    }

    private fun updateNextButtonState() {
        binding.nextStep.isEnabled = true
    }

    private fun updateAnchorIndicator() {
        // This local array shadows the anchors property, so the property is reached through
        // this.anchors below.
        val anchors = arrayOf(
            binding.anchor1,
            binding.anchor2,
            binding.anchor3,
            binding.anchor4,
            binding.anchor5
        )

        // With 2 anchors, slots 0 and 1 are fully opaque and slots 2 to 4 are at half alpha.
        anchors.forEachIndexed { index, view ->
            view.alpha = if (index < this.anchors.size) 1.0f else 0.5f
        }
    }

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnAnchorAddedListener {
        fun onAnchorAdded(anchor: Tour.Anchor)
    }

    interface OnSaveClickedListener {
        fun onSaveClicked()
    }
}
