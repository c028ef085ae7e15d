/*
 * Checked exception that pairs the underlying failure with the log text that was being sent, so
 * LogJob can hand both to its listener.
 */
package net.ixdavel.pellatia.core.logger;

class LoggingException extends Exception {

    private final String mLog;
    private Exception exception;

    public String getLog() {
        return mLog;
    }

    public LoggingException(Exception exception, String log) {
        super(exception);
        this.exception = exception;
        this.mLog = log;
    }

    @SuppressWarnings("unused")
    public Exception getInnerException() {
        return exception;
    }
}
