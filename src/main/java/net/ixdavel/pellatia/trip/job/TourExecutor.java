/*
 * Submits runnables to a supplied ExecutorService and keeps only the most recent submission as a
 * Job, so callers can check whether that last task finished. Submitting and recording share the
 * instance lock.
 */
package net.ixdavel.pellatia.trip.job;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class TourExecutor implements Executor {

    private ExecutorService executor;
    /**
     * Overwritten on every submit; earlier jobs are not kept.
     */
    private Job lastAddedJob;


    // ---------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------------------------------------------------------

    public TourExecutor(ExecutorService executor) {
        this.executor = executor;
    }


    // ---------------------------------------------------------------------------------------------
    // PUBLIC METHODS
    // ---------------------------------------------------------------------------------------------

    public synchronized void execute(final Runnable command) {
        Future<?> future = executor.submit(command);
        // After a varargs call this holds the last element of commands.
        lastAddedJob = new Job(future, command);
    }

    public synchronized void execute(final Runnable... commands) {
        for (Runnable command : commands) {
            execute(command);
        }
    }

    /**
     * Returns null until the first execute call.
     */
    public Job getLastAddedJob() {
        return lastAddedJob;
    }


    // ---------------------------------------------------------------------------------------------
    // INNER CLASSES
    // ---------------------------------------------------------------------------------------------

    public class Job {

        private Future<?> future;
        private Runnable runnable;

        private Job(Future<?> future, Runnable runnable) {
            this.future = future;
            this.runnable = runnable;
        }

        public Runnable getRunnable() {
            return runnable;
        }

        /**
         * True after normal completion, an exception or cancellation, as Future.isDone reports.
         */
        public boolean isDone() {
            return future.isDone();
        }
    }

}
