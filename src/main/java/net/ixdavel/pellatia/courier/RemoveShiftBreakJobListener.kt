/*
 * Relays a shift-break removal job's outcome. On success, the changeset string is stored in the
 * repository and then the optional callback hears onDone. A failure reaches only the callback.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.model.Tour

class RemoveShiftBreakJobListener(
    private val callback: TourRepository.Callback?,
    private val repository: UseCaseTourRepository
) : JobListener<Tour.ShiftBreak?, String> {

    override fun onStart(input: Tour.ShiftBreak?) {
        // empty on purpose
    }

    override fun onFinished(changeset: String) {
        repository.updateChangeset(changeset)
        if (callback != null) {
            callback.onDone()
        }
    }

    override fun onFailed(e: Exception) {
        if (callback != null) {
            callback.onFailed(e)
        }
    }
}
