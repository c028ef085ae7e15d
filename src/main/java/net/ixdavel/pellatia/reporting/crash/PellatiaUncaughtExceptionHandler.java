/*
 * Passes an uncaught exception to every registered handler, then hands it on to whatever default
 * handler was installed before this one.
 */
package net.ixdavel.pellatia.reporting.crash;

import java.util.HashSet;
import java.util.Set;

public class PellatiaUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * This is a set, so adding the same handler twice registers it only once; the order in which
     * handlers are called is not defined.
     */
    private Set<Thread.UncaughtExceptionHandler> mUncaughtExceptionHandlers = new HashSet<>();

    /**
     * Field initializers run before the constructor body, so this captures the previous default
     * before the constructor replaces it with this object.
     */
    private final Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    public PellatiaUncaughtExceptionHandler() {
        // replace own handle as default
        Thread.setDefaultUncaughtExceptionHandler(this );
    }

    public void addUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (uncaughtExceptionHandler != null) {
            mUncaughtExceptionHandlers.add(uncaughtExceptionHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        for (Thread.UncaughtExceptionHandler uncaughtExceptionHandler : mUncaughtExceptionHandlers) {
            uncaughtExceptionHandler.uncaughtException(thread, ex);
        }

        // chain default handler
        mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
    }
}
