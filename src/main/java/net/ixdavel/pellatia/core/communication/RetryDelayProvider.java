package net.ixdavel.pellatia.core.communication;

/**
 * Each call returns the pause, in milliseconds, before the next connection attempt.
 */
public interface RetryDelayProvider {

    /**
     * provides the time when the next connection attempt should be made.
     *
     * @return the duration in milliseconds until the next connection should be made
     */
    long getRetryDelay();
}
