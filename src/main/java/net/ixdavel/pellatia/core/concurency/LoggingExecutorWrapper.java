/*
 * Executor decorator that hands each task to the wrapped executor and then writes a debug log
 * under the current name, unless logging has been switched off.
 */
package net.ixdavel.pellatia.core.concurency;

import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.logger.GMLog;

public class LoggingExecutorWrapper implements Executor {

    // region ATTRIBUTES
    private boolean loggingEnabled = true;
    protected Executor executor;
    protected String name;
    // endregion

    // region CONSTRUCTION
    public LoggingExecutorWrapper(String name, Executor executor) {
        this.name = name;
        this.executor = executor;
    }
    // endregion

    // region PUBLIC INTERFACE

    /**
     * Executes the command on the wrapped executor and logs it
     *
     * @param command
     */
    @Override
    public void execute(Runnable command) {
        executor.execute(command);
        // Logging follows the hand-off, so a task that the wrapped executor rejects by throwing is
        // never logged. The line shows the wrapped executor and the task's toString.
        doLog(name, "[%s] %s", executor, command.toString());
    }

    protected void doLog(String name, String msg, Object... args) {
        if (loggingEnabled) {
            GMLog.d(name, msg, args);
        }
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void enabledLogging() {
        loggingEnabled = true;
    }

    public void disableLogging() {
        loggingEnabled = false;
    }

    /**
     * The name is read on every log call, so later lines use the new value.
     */
    public void setName(String name) {
        this.name = name;
    }
    // endregion
}
