package net.ixdavel.pellatia.tour.creation

import android.content.Context
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Shows a dialog with a name input field including a random name suggestion. Creates the given
 * tour once the user confirms. The completion handler handles the newly created tour or an
 * [Exception]; both are null if the dialog is canceled.
 */
class UserNamedTourCreator(
    private val tourRepository: TourRepository
) : TourCreator {

    override fun createTour(
        context: Context,
        barcode: String,
        onCreated: ((Tour?, Exception?) -> Unit)?
    ) {
        // Nothing is created until the user confirms. The name chosen in the dialog, typed or
        // random, becomes the tour name.
        TourNameDialogHandler.show(context, object : TourNameDialogHandler.Callback {
            override fun onCreateCLicked(tourName: String) {
                tourRepository.createTour(tourName, barcode, CallbackDelegate(onCreated))
            }

            override fun onCanceled() {
                // Cancel reports (null, null), which sets it apart from a failure, since a failure
                // always carries an exception.
                onCreated?.invoke(null, null)
            }
        })
    }

    override fun createTour(
        context: Context,
        latLng: LatLng,
        label: String,
        onCreated: ((Tour?, Exception?) -> Unit)?
    ) {
        // Same flow as the barcode variant; only the repository call differs.
        TourNameDialogHandler.show(context, object : TourNameDialogHandler.Callback {
            override fun onCreateCLicked(tourName: String) {
                tourRepository.createTour(tourName, latLng, label, CallbackDelegate(onCreated))
            }

            override fun onCanceled() {
                onCreated?.invoke(null, null)
            }
        })
    }
}
