package net.ixdavel.pellatia.core.concurency;

import java.util.concurrent.Executor;

/**
 * An Executor whose pending work can be dropped and whose activity can be queried.
 */
public interface CancelableExecutor extends Executor {

    /**
     * Remove all queued jobs
     *
     */
    void cancelAllJobs();

    /**
     * Checks if the executors are working
     * @return true if any worker threads are working
     */
    boolean isWorking();
}
