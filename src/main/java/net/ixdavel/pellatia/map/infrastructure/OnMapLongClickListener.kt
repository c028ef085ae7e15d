/*
 * Lambda-compatible long-press callback that receives the coordinate and returns a Boolean.
 */
package net.ixdavel.pellatia.map.infrastructure

import net.ixdavel.multiplatform.core.model.LatLng

fun interface OnMapLongClickListener {
    fun onMapLongClick(latLng: LatLng): Boolean
}
