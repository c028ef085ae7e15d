/*
 * Creates a Routable labelled with the coordinate to five decimals, using Locale.US so the decimal
 * separator is a dot.
 */
package net.ixdavel.multiplatform.navigation.extensions

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import java.util.Locale

fun RoutableFactory.createWithFormattedLabel(latLng: LatLng): Routable =
    RoutableFactory.create(
        latLng,
        "%.5f, %.5f".format(Locale.US, latLng.latitude, latLng.longitude)
    )
