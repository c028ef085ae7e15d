/*
 * Draws the device position on a Mapbox map as a rotated icon with a translucent accuracy circle
 * beneath it, both fed from one GeoJSON source. Each location fix becomes a ViewModel, and a
 * ValueAnimator moves from the state currently drawn to the new one. On each animation frame the
 * source feature and the circle radius are rewritten. Icon image and size depend on whether
 * navigation is active, whether the route is detached, and the route appearance preference; they
 * are re-evaluated on navigation start and stop and on every fix. currentIconImage caches the
 * applied image name so the style property is set only when it changes.
 */
package net.ixdavel.pellatia.navigation.location

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.image
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.number
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.persistence.PreferenceManager

class LocationLayer(
    private val navigationSdk: NavigationSdk,
    private val detachStateProvider: RouteDetachStateProvider,
    private val referenceLayer: String,
    private val defaultLocationIcon: Int
) : MapboxLayer(referenceLayer), LocationProvider.LocationUpdateListener, ValueAnimator.AnimatorUpdateListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * Animator of the transition in progress; it is cancelled and replaced on each
     * updateViewModel, and onCameraIdle checks it to skip a redundant radius update.
     */
    private var locationAnimator: ValueAnimator? = null
    /**
     * Last state drawn, written on every animation frame. It is the start of the next animation,
     * the bearing fallback for fixes without a heading, and the speed read in speed icon mode.
     */
    private var lastUsedViewModel: ViewModel? = null

    /**
     * Read each time an animation starts, so one transition lasts about one update interval: 500
     * ms while navigating, 1000 ms otherwise.
     */
    private val animationDuration
        get() = Duration.fromMilliseconds(if (navigationSdk.navigationActive) UPDATE_RATE_NAVIGATING_MS else UPDATE_RATE_DEFAULT_MS)

    /**
     * While navigating, the linear curve makes back-to-back transitions join at a steady pace;
     * otherwise movement eases in and out. Each read returns a new instance.
     */
    private val interpolator: Interpolator
        get() = if (navigationSdk.navigationActive) LinearInterpolator() else AccelerateDecelerateInterpolator()

    /**
     * Every name returned here is registered in addImages. In speed mode the name comes from the
     * last drawn speed, or zero if nothing has been drawn yet.
     */
    private val locationIconName get() =
        when (navigationIconMode) {
            IconMode.DEFAULT -> LOCATION_ICON
            IconMode.NAVIGATING_DETACHED -> LOCATION_DETACHED_ICON
            IconMode.NAVIGATING_PLAIN -> LOCATION_NAVIGATION_ICON
            IconMode.NAVIGATING_SPEED -> {
                val speed = lastUsedViewModel?.speed ?: Speed.ZERO
                getNavigationIconBySpeed(speed)
            }
        }

    /**
     * The cases are checked in order: not navigating beats detached, and detached beats the
     * rainbow route appearance preference.
     */
    private val navigationIconMode get() =
        when {
            navigationSdk.navigationActive.not() -> IconMode.DEFAULT
            detachStateProvider.detached -> IconMode.NAVIGATING_DETACHED
            PreferenceManager.getInt(R.string.key_settings_route_appearance_selection) == RouteDrawingType.RAINBOW.value -> IconMode.NAVIGATING_SPEED
            else -> IconMode.NAVIGATING_PLAIN
        }

    /**
     * While navigating, the icon scales linearly from 0.5 at zoom 13.5 to 1.0 at zoom 16.5, so
     * zoom 15 gives 0.75. Outside navigation it keeps a fixed size of 1.0.
     */
    private val iconSizeExpression
        get() = if (navigationSdk.navigationActive) {
            interpolate(linear(), zoom(), stop(13.5f, 0.5f), stop(16.5f, 1.0f))
        } else {
            literal(1.0f)
        }

    /**
     * Null until initLayers runs and again after onDestroy, so the next update applies the icon
     * again.
     */
    private var currentIconImage: String? = null

    override fun addImages() {
        super.addImages()
        addImage(
            LOCATION_NAVIGATION_ICON,
            R.drawable.ic_location_navigation
        )

        addImage(LOCATION_DETACHED_ICON, R.drawable.ic_location_detached)
        addImage(LOCATION_ICON, defaultLocationIcon)

        // Add additional navigational speed-dependent icons
        for (i in 0..20) {
            val speed = i * 10
            val iconSuffix: String = speed.toString()

            val name = RESOURCE_NAME_PREFIX + '_' + iconSuffix
            val resourceId = ResourceUtils.getDrawableResIdByName(context, name)
            if (resourceId != 0) {
                val drawable = ContextCompat.getDrawable(context, resourceId)
                if (drawable != null) {
                    addImage(LOCATION_NAVIGATION_ICON + '-' + iconSuffix, drawable)
                }
            } else {
                GMLog.w("$name not found")
            }
        }
    }

    override fun initLayers() {
        // Rotation is read from each feature's ROTATION property, which onAnimationUpdate writes.
        // Map alignment makes the icon turn with the map, and the overlap and placement flags keep
        // collisions from hiding it.
        val locationLayer = SymbolLayer(LOCATION_LAYER, LOCATION_SOURCE)
            .withProperties(
                iconImage(locationIconName),
                PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                iconAllowOverlap(true),
                iconIgnorePlacement(true),
                PropertyFactory.iconRotate(get(ROTATION)),
                iconSize(iconSizeExpression)
            )
        addLayerAbove(locationLayer, referenceLayer)
        // Records the image just set so that updateLocationIconName does not apply it again.
        currentIconImage = locationIconName

        // Shares the location source with the icon. Its radius is not set here; onAnimationUpdate
        // sets it in pixels on every frame.
        val accuracyLayer = CircleLayer(ACCURACY_LAYER, LOCATION_SOURCE)
            .withProperties(
                circleColor(ResourceUtils.getColorString(context, R.color.location_accuracy)),
                circleOpacity(0.15f),
                PropertyFactory.circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP),
                circleStrokeWidth(0.5f),
                circleStrokeColor(ResourceUtils.getColorString(context, R.color.location_accuracy))
            )
        // Placed below the icon layer so the icon is drawn over the circle.
        addLayerBelow(accuracyLayer, LOCATION_LAYER)
    }

    override fun initSources() {
        addSource(LOCATION_SOURCE)
    }

    //region Location updates
    override fun onLocationUpdated(location: Location) {
        // The icon is refreshed before the validity check, so a change of mode still applies when
        // this fix is rejected.
        updateLocationIconName(locationIconName)

        // A fix with a NaN latitude is reported and dropped, and the last drawn state stays on
        // screen.
        if (location.latLng.latitude.isNaN()) {
            GMAnalytics.postError(Exception("LocationLayer receives NaN LatLng - ${location.latLng}"))
            return
        }

        val locationLatLng = location.latLng
        // Without a heading the last drawn bearing is kept, and 0 is used if nothing has been
        // drawn.
        val bearing = location.heading?.toFloat() ?: lastUsedViewModel?.bearing ?: 0f
        // A missing accuracy is treated as the 75 m cap, so the circle is drawn at its maximum
        // size.
        val accuracy = location.accuracy ?: Length.fromMeters(MAX_ACCURACY_CIRCLE_DIAMETER_METERS)
        val speed = location.speed ?: Speed.ZERO

        val viewModel = ViewModel(locationLatLng, bearing, accuracy, speed)

        updateViewModel(viewModel)
    }

    /**
     * After the camera settles the meters-per-pixel scale may have changed, so the last state is
     * animated to itself to recompute the circle radius.
     */
    override fun onCameraIdle() {
        // A running animation already recomputes the radius on every frame.
        if (locationAnimator?.isRunning == true) return
        lastUsedViewModel?.let {
            updateViewModel(it)
        }
    }

    private fun updateViewModel(viewModel: ViewModel) {
        // Starting from the in-flight animated value means a fix that arrives mid-animation
        // continues from where the icon is now instead of jumping. With no animator the value is
        // null, and the animation starts and ends at the new state.
        lastUsedViewModel = locationAnimator?.animatedValue as? ViewModel
        // Stops the old animator before it is replaced, so it sends no more frames to this
        // listener.
        locationAnimator?.cancel()

        val locationEvaluator = ViewModelEvaluator()
        locationAnimator = ValueAnimator.ofObject(
            locationEvaluator, lastUsedViewModel ?: viewModel, viewModel
        )
            .apply {
                duration = animationDuration.inWholeMilliseconds()
                interpolator = this@LocationLayer.interpolator
                addUpdateListener(this@LocationLayer)
                start()
            }
    }

    /**
     * Each frame replaces the source with one point feature that carries the bearing, then sets
     * the circle radius for the current zoom.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val viewModel = animation.animatedValue as? ViewModel
        if (viewModel != null) {
            lastUsedViewModel = viewModel

            val feature = MapboxEntityConverter.convertToFeature(viewModel.latLng)
            feature.addNumberProperty(
                ROTATION,
                viewModel.bearing
            )

            val featureCollection = FeatureCollection.fromFeature(feature)
            updateSource(LOCATION_SOURCE, featureCollection)

            mapboxMapDelegate?.setProperty(
                ACCURACY_LAYER,
                "circle-radius",
                number(literal(calculateZoomLevelRadius(viewModel)))
            )
        }
    }

    /**
     * Converts accuracy in meters to screen pixels at the fix's latitude, capped at 75 m. For
     * example, 30 m at 0.5 m/px gives 60, and 100 m is capped to 75 and gives 150. The result is
     * used as circle-radius. It is 0, which hides the circle, when no map delegate or scale is
     * available.
     */
    private fun calculateZoomLevelRadius(viewModel: ViewModel): Float {
        var diameter = 0f
        mapboxMapDelegate?.let {
            it.getMetersPerPixelAtLatitude(viewModel.latLng.latitude)?.let { metersPerPixel ->
                // accuracy circle diameter is limited to an upper threshold
                val circleDiameterMeters = min(viewModel.accuracy.inMeters(), MAX_ACCURACY_CIRCLE_DIAMETER_METERS)
                diameter = (circleDiameterMeters / metersPerPixel.toDouble()).toFloat()
            }
        }
        return diameter
    }
    //endregion

    //region Navigation event handlers

    override fun onNavigationStarted(routable: Routable) {
        mapboxMapDelegate?.setProperty(
            LOCATION_LAYER,
            "icon-size",
            iconSizeExpression
        )
        updateLocationIconName(locationIconName)
    }

    /**
     * Sets LOCATION_ICON directly instead of going through locationIconName. The cache is updated
     * only when a map delegate exists, so without one the next fix applies the icon.
     */
    override fun onNavigationStopped() {
        mapboxMapDelegate?.let {
            it.setProperty(
                LOCATION_LAYER,
                "icon-size",
                iconSizeExpression
            )
            it.setProperty(
                LOCATION_LAYER,
                "icon-image",
                image(literal(LOCATION_ICON))
            )
            currentIconImage = LOCATION_ICON
        }
    }

    /**
     * Runs on every fix, so an unchanged name is skipped to avoid rewriting the style property.
     */
    private fun updateLocationIconName(iconName: String) {
        if (currentIconImage != iconName) {
            GMLog.d("Applying location icon [$iconName]")
            mapboxMapDelegate?.setProperty(
                LOCATION_LAYER,
                "icon-image",
                image(literal(iconName))
            )
            currentIconImage = iconName
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the cache forces the icon to be applied again when the layer is next set up.
        currentIconImage = null
    }

    private fun getNavigationIconBySpeed(speed: Speed): String {
        // Rounds to the nearest 10 km/h: 44 km/h gives 40 and 45 km/h gives 50. Speeds of 205 km/h
        // or more yield names above 200, for which addImages registered no image.
        val speedFloor10 = (speed.inKmh() / 10).roundToInt() * 10
        return LOCATION_NAVIGATION_ICON + '-' + speedFloor10
    }

    /**
     * One drawn state; the animator interpolates between two of these.
     */
    private data class ViewModel(
        val latLng: LatLng,
        val bearing: Float,
        val accuracy: Length,
        val speed: Speed
    )

    private inner class ViewModelEvaluator : TypeEvaluator<ViewModel> {

        override fun evaluate(
            fraction: Float,
            startValue: ViewModel,
            endValue: ViewModel
        ): ViewModel {
            // Latitude and longitude are interpolated separately. If the result is NaN, the target
            // position is used instead.
            val latLng = calculateLatLng(startValue, endValue, fraction)
            val latLngValidated = if (latLng.longitude.isNaN() || latLng.latitude.isNaN()) {
                endValue.latLng
            } else {
                latLng
            }

            val bearing = calculateBearing(fraction, startValue.bearing, endValue.bearing)
            // Interpolated linearly: 20 m to 40 m at fraction 0.25 gives 25 m.
            val accuracy = Length.fromMeters(startValue.accuracy.inMeters() * (1 - fraction) + endValue.accuracy.inMeters() * fraction)
            // Speed is not interpolated, so the target speed applies from the first frame.
            val speed = endValue.speed

            return ViewModel(latLngValidated, bearing, accuracy, speed)
        }

        private fun calculateLatLng(startValue: ViewModel, endValue: ViewModel, fraction: Float) = LatLng(
            startValue.latLng.latitude + (endValue.latLng.latitude - startValue.latLng.latitude) * fraction,
            startValue.latLng.longitude + (endValue.latLng.longitude - startValue.latLng.longitude) * fraction
        )

        /**
         * Turns the short way around the circle. From 350 to 10 the gap exceeds 180, so the target
         * becomes 370 and fraction 0.5 gives 360, which % 360 makes 0. From 10 to 350 the start
         * becomes 370 instead. The radian round trip leaves the value unchanged.
         */
        private fun calculateBearing(fraction: Float, previousHeading: Float?, newHeading: Float): Float {
            return if (previousHeading != null) {
                var prevHeading = previousHeading
                var targetHeading = newHeading

                if (abs(prevHeading - targetHeading) > 180) {
                    if (prevHeading > targetHeading) {
                        targetHeading += 360
                    } else {
                        prevHeading += 360
                    }
                }

                Geodesy.toDegrees(Geodesy.toRadians(prevHeading.toDouble()) * (1.0 - fraction) + Geodesy.toRadians(targetHeading.toDouble()) * fraction).toFloat() % 360
            } else {
                newHeading
            }
        }
    }

    private enum class IconMode {
        DEFAULT, NAVIGATING_PLAIN, NAVIGATING_SPEED, NAVIGATING_DETACHED
    }

    //TODO delete the following constants
    private companion object {
        @Deprecated("Scheduled for removal")
        const val UPDATE_RATE_DEFAULT_MS = 1000L

        @Deprecated("Scheduled for removal")
        const val UPDATE_RATE_NAVIGATING_MS = 500L

        @Deprecated("Scheduled for removal")
        const val LOCATION_SOURCE = "location-source"

        @Deprecated("Scheduled for removal")
        const val LOCATION_LAYER = "location-navigation-layer"

        @Deprecated("Scheduled for removal")
        const val ACCURACY_LAYER = "accuracy-layer"

        @Deprecated("Scheduled for removal")
        const val LOCATION_NAVIGATION_ICON = "location-navigation-icon"

        @Deprecated("Scheduled for removal")
        const val LOCATION_DETACHED_ICON = "location-detached-icon"

        @Deprecated("Scheduled for removal")
        const val RESOURCE_NAME_PREFIX = "ic_location_navigation"

        @Deprecated("Scheduled for removal")
        const val LOCATION_ICON = "location-icon"

        @Deprecated("Scheduled for removal")
        const val ROTATION = "rotation"

        /**
         * Upper limit on the accuracy drawn, also used as the accuracy for fixes that report none.
         */
        @Deprecated("Scheduled for removal")
        const val MAX_ACCURACY_CIRCLE_DIAMETER_METERS = 75.0
    }
}
