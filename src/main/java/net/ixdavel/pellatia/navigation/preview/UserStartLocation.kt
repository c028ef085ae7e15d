/*
 * A start location type that PreviewLayer deliberately leaves without a map marker.
 */
package net.ixdavel.pellatia.navigation.preview

import java.io.Serializable

import net.ixdavel.multiplatform.core.model.LatLng

data class UserStartLocation(override val latLng: LatLng, override val label: String) :
    Preview.StartLocation(latLng, label), Serializable
