/*
 * Interpolates a LatLng linearly, each axis on its own, for Android property animators.
 */
package net.ixdavel.pellatia.mapbox

import android.animation.TypeEvaluator
import net.ixdavel.multiplatform.core.model.LatLng

/**
 * TypeEvaluator for [LatLng].
 */
class LngLngEvaluator : TypeEvaluator<LatLng> {
    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
        // Fraction 0.25 from (lat 0, lng 0) to (lat 8, lng 40) gives lng 10 here and lat 2 on the
        // next line.
        val longitude = startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        val latitude = startValue.latitude + (endValue.latitude - startValue.latitude) * fraction
        return LatLng(latitude, longitude)
    }
}
