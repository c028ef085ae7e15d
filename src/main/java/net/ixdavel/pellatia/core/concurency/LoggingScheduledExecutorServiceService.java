/*
 * Adds ScheduledExecutorService methods on top of the logging service wrapper. The same scheduled
 * service goes to the superclass, and this class keeps its own typed reference for scheduling
 * calls. Of the scheduling methods, only the delayed Runnable one writes a log line; the Callable
 * and periodic ones delegate without logging.
 */
package net.ixdavel.pellatia.core.concurency;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LoggingScheduledExecutorServiceService extends LoggingExecutorServiceWrapper implements ScheduledExecutorService {

    // region ATTRIBUTES
    private ScheduledExecutorService scheduledExecutorService;
    // endregion

    // region CONSTRUCTION

    public LoggingScheduledExecutorServiceService(String name, ScheduledExecutorService scheduledExecutorService) {
        super(name, scheduledExecutorService);
        this.scheduledExecutorService = scheduledExecutorService;
    }
    // endregion

    // region PUBLIC INTERFACE
    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        ScheduledFuture scheduledFuture = scheduledExecutorService.schedule(command, delay, unit);
        // The line uses the inherited name and executor fields. It is written only after schedule
        // returns, so a task rejected by a throw leaves no log; the future is returned unchanged.
        doLog(name, "[%s] %s", executor, command.toString());
        return scheduledFuture;
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return scheduledExecutorService.schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return scheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduledExecutorService.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
    // endregion
}
