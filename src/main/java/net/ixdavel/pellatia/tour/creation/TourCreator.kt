package net.ixdavel.pellatia.tour.creation

import android.content.Context
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Creates a new tour for a given waypoint. The tour creation process may be async. The [onCreated]
 * callback allows to handle a given Tour or an [Exception].
 */
interface TourCreator {

    /**
     * Passing no onCreated means the caller ignores the outcome, including failures.
     */
    fun createTour(
        context: Context,
        barcode: String,
        onCreated: ((Tour?, Exception?) -> Unit)? = null
    )

    /**
     * Works like the barcode variant, but the tour is built from a position and its label.
     */
    fun createTour(
        context: Context,
        latLng: LatLng,
        label: String,
        onCreated: ((Tour?, Exception?) -> Unit)? = null
    )
}
