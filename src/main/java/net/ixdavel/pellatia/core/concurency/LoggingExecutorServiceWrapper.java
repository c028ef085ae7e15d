/*
 * Wraps an ExecutorService so it can go wherever a service is expected while job submissions are
 * logged. Lifecycle calls (shutdown, awaitTermination and the rest), Callable submits and
 * invokeAll/invokeAny go straight to the wrapped service without logging; the one-argument
 * submit(Runnable) both submits and logs through the superclass's doLog. The same service object
 * is given to the superclass constructor, so both layers act on one instance.
 */
package net.ixdavel.pellatia.core.concurency;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link LoggingExecutorWrapper} over an {@link ExecutorService}: execute and submit of a
 * Runnable are logged, everything else is handed to the wrapped service.
 */
public class LoggingExecutorServiceWrapper extends LoggingExecutorWrapper implements ExecutorService {

    /**
     * Typed reference needed for the ExecutorService-only methods below; the superclass receives
     * the same object.
     */
    private final ExecutorService executorService;

    public LoggingExecutorServiceWrapper(String name, ExecutorService executorService) {
        super(name, executorService);
        this.executorService = executorService;
    }

    @Override
    public void shutdown() {
        executorService.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executorService.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executorService.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executorService.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executorService.awaitTermination(timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return executorService.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return executorService.submit(task, result);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Logging happens after submission, so a submit that throws, such as a
        // RejectedExecutionException after shutdown, logs nothing; the task's toString supplies
        // the text, so a NamedRunnable is logged by its name.
        Future<?> future = executorService.submit(task);
        doLog(name, "[%s] %s", executor, task.toString());
        return future;
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return executorService.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return executorService.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return executorService.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executorService.invokeAny(tasks, timeout, unit);
    }
}
