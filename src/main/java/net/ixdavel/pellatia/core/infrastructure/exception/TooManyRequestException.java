package net.ixdavel.pellatia.core.infrastructure.exception;

import java.net.SocketTimeoutException;

/**
 * Signals that too many requests have been sent in a given amount of time.
 */
public class TooManyRequestException extends SocketTimeoutException {

    /**
     * As a SocketTimeoutException, this is also caught by timeout handlers. -1 marks a missing
     * retry delay, and 0 counts as present.
     */
    private long retryAfter = -1;

    public TooManyRequestException() {

    }

    public TooManyRequestException(long seconds) {
        this.retryAfter = seconds;
    }

    public long getRetryAfter() {
        return retryAfter;
    }

    public boolean hasRetryAfter() {
        return retryAfter > -1;
    }
}
