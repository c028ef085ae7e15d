package net.ixdavel.pellatia.core.concurency;

/**
 * S is the type passed at start and T the type of the result.
 */
public interface JobListener<S, T> {

    /**
     * Gets called when the job is started
     * @param startParameter
     */
    void onStart(S startParameter);

    /**
     * Gets called when the Process is finished
     * @param result
     */
    void onFinished(T result);

    /**
     * Is called when an exception occurs
     * @param exception
     */
    void onFailed(Exception exception);
}
