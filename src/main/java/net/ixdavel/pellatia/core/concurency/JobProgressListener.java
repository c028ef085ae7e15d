package net.ixdavel.pellatia.core.concurency;

/**
 * Adds progress reports of type P to the job callbacks.
 */
public interface JobProgressListener<S, P, T> extends JobListener<S, T> {

    /**
     * The Progress of the job running on an Executor
     * @param progress
     */
    void onProgress(P progress);
}
