/*
 * Plain data-class Routable with value equality over id, label, latLng and the optional street
 * name.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.model.LatLng

internal data class SimpleRoutable(
    override val id: String,
    override val label: String,
    override val latLng: LatLng,
    override val destinationStreetName: String? = null,
) :
    Routable
