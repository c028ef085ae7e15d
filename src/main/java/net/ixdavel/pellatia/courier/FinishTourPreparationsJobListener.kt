/*
 * Relays a job's outcome to a TourRepository.Callback. On success, the returned changeset is
 * stored in the repository before onDone fires.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.pellatia.core.concurency.JobListener

class FinishTourPreparationsJobListener(
    private val callback: TourRepository.Callback,
    private val repository: UseCaseTourRepository
) : JobListener<String?, String> {

    override fun onStart(input: String?) {}

    override fun onFinished(changeset: String) {
        repository.updateChangeset(changeset)
        callback.onDone()
    }

    override fun onFailed(e: Exception) {
        callback.onFailed(e)
    }
}
