/*
 * Lambda-compatible tap callback that receives the tapped coordinate and returns a Boolean.
 */
package net.ixdavel.pellatia.map.infrastructure

import net.ixdavel.multiplatform.core.model.LatLng

fun interface OnMapClickListener {
    fun onMapClick(latLng: LatLng): Boolean
}
