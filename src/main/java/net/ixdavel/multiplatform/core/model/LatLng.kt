/*
 * Holds a serializable latitude and longitude pair, and construction fails when either coordinate
 * is NaN.
 */
package net.ixdavel.multiplatform.core.model

import kotlinx.serialization.Serializable
import net.ixdavel.multiplatform.core.Freezable

@Serializable
data class LatLng(val latitude: Double, val longitude: Double) : Freezable(),
    net.ixdavel.multiplatform.core.Serializable {
    init {
        freezeObject()
        // Only NaN is rejected, so infinities and out-of-range degrees pass.
        if (latitude.isNaN()) throw Exception("latitude must not be NaN")
        if (longitude.isNaN()) throw Exception("longitude must not be NaN")
    }
}
