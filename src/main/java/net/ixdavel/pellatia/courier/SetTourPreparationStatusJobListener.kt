/*
 * Relays the outcome of a preparation-status job, whose input is untyped (Any?). A returned
 * changeset is stored in the repository before the optional callback's onDone, and failures go
 * only to the callback.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.pellatia.core.concurency.JobListener

class SetTourPreparationStatusJobListener(
    private val callback: TourRepository.Callback?,
    private val repository: UseCaseTourRepository
) : JobListener<Any?, String> {

    override fun onStart(input: Any?) {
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
