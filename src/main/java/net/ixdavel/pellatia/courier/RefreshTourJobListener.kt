/*
 * Reports a tour refresh job's result to an optional TourRepository.Callback and ignores the
 * loaded tour itself.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.trip.infrastructure.BaseJobListener

class RefreshTourJobListener(
    private val callback: TourRepository.Callback?,
    private val repository: UseCaseTourRepository
) : BaseJobListener<String?, Tour?>() {

    public override fun onFinished(tour: Tour?) {
        if (callback != null) {
            callback.onDone()
        }
    }

    override fun onFailed(e: Exception) {
        // A missing tour is handed to the repository before the caller's onFailed runs, so the
        // repository has already reacted when the callback sees the error.
        if (e is TourNotFoundException) {
            repository.handleTourNotFound()
        }
        if (callback != null) {
            callback.onFailed(e)
        }
    }
}
