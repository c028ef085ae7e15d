package net.ixdavel.pellatia.core.concurency;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.collections.SingleEntryLinkedBlockingQueue;

public class ExecutorProvider {

    // region PUBLIC INTERFACE
    /**
     * Returns a Single Element Queue {@link Executor} in form of
     * {@link LoggingExecutorServiceWrapper} that has the following:
     *  - Thread pool consisting of one thread
     *  - Always maintaining one thread
     *  - One minute be the maximum keep alive time for a thread
     *  - A {@link SingleEntryLinkedBlockingQueue} meaning only one task at a time will be enqueued
     *  - Tasks logging for debugging and transparency
     * @param tag used for the logs
     * @return a configured Single Element Queue {@link Executor}
     */
    public static Executor getSingleElementQueueExecutor(String tag) {
        // Core and maximum size are both 1, so the keep-alive never ends the single thread. If the
        // queue refuses a task, the pool's default handler throws RejectedExecutionException.
        return new LoggingExecutorServiceWrapper(
                tag,
                new ThreadPoolExecutor(
                        1,
                        1,
                        1,
                        TimeUnit.MINUTES,
                        new SingleEntryLinkedBlockingQueue()
                )
        );
    }

    /**
     * Returns a {@link LoggingExecutorServiceWrapper} that logs each Task
     *
     * @param tag Used for the logs
     * @return A configured Single Thread  {@link Executor}
     */
    public static Executor getSingleThreadExecutor(String tag) {
        // One thread and an unbounded queue, so tasks run one after another in submission order.
        return new LoggingExecutorServiceWrapper(tag, Executors.newSingleThreadExecutor());
    }

    /**
     * @param tag Used for the logs
     * @param threadCount In simple words means how many tasks run at a time
     * @return A configured  Thread pool  {@link Executor}
     */
    public static Executor getThreadPoolExecutor(String tag, int threadCount) {
        // threadCount must be positive or newFixedThreadPool throws IllegalArgumentException.
        return new LoggingExecutorServiceWrapper(tag, Executors.newFixedThreadPool(threadCount));
    }
    // endregion


}
