/*
 * Creates tours without asking the user, naming each one with a value from
 * TourNameCreator.generateShortId() and passing either a barcode or a position with label to the
 * repository. Results reach the caller's optional lambda through a CallbackDelegate, and the
 * Context parameter is not used here.
 */
package net.ixdavel.pellatia.tour.creation

import android.content.Context
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.courier.TourNameCreator
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Creates a new tour with a randomly generated short name.
 */
class RandomNameTourCreator(
    private val tourRepository: TourRepository
) : TourCreator {

    override fun createTour(
        context: Context,
        barcode: String,
        onCreated: ((Tour?, Exception?) -> Unit)?
    ) {
        // The name is generated on each call rather than stored or reused.
        tourRepository.createTour(
            TourNameCreator.generateShortId(),
            barcode,
            CallbackDelegate(onCreated)
        )
    }

    override fun createTour(
        context: Context,
        latLng: LatLng,
        label: String,
        onCreated: ((Tour?, Exception?) -> Unit)?
    ) {
        tourRepository.createTour(
            TourNameCreator.generateShortId(),
            latLng,
            label,
            CallbackDelegate(onCreated)
        )
    }
}
