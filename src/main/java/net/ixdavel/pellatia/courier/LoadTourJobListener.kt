/*
 * Forwards a tour-loading job's events to an optional outer JobListener first and then to the
 * repository. A loaded tour is installed with setTour, after which the repository's ETAs are
 * refreshed.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.trip.infrastructure.BaseJobListener

class LoadTourJobListener(
    private val jobListener: JobListener<String?, Tour>?,
    private val repository: UseCaseTourRepository
) : BaseJobListener<String?, Tour>() {

    /**
     * Start and failure reach the repository only through MainThread.execute, so those updates run
     * after this method returns rather than inline.
     */
    override fun onStart(tourId: String?) {
        jobListener?.onStart(tourId)
        MainThread.execute { repository.onTourUpdateStarted(tourId) }
    }

    /**
     * Unlike onStart and onFailed, these repository calls run directly on whichever thread reports
     * completion.
     */
    public override fun onFinished(newTour: Tour) {
        jobListener?.onFinished(newTour)
        repository.setTour(newTour)
        repository.refreshTourEtas()
    }

    override fun onFailed(e: Exception) {
        GMLog.e(e)
        jobListener?.onFailed(e)
        MainThread.execute { repository.onTourUpdateFailed(e) }
    }
}
