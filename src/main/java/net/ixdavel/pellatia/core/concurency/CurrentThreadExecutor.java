package net.ixdavel.pellatia.core.concurency;

import java.util.concurrent.Executor;

/**
 * Utility class to get an {@link Executor} that runs tasks on the current thread.
 *
 */
public class CurrentThreadExecutor implements Executor {

    // region CONSTRUCTION
    public static Executor getNewInstance() {
        return new CurrentThreadExecutor();
    }

    /**
     * Instances come only from getNewInstance.
     */
    private CurrentThreadExecutor() {}

    // endregion
    // region PUBLIC INTERFACE

    /**
     * Executes the task on the current Thread
     * @param command Is executed on the current thread
     */
    @Override
    public void execute(Runnable command) {
        // Runs synchronously, so any exception from the command propagates to the caller of
        // execute.
        command.run();
    }
    // endregion


}
