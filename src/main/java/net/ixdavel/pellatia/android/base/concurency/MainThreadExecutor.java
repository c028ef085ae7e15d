/*
 * Runs each submitted Runnable later on the Android main thread by posting it to a Handler bound
 * to the main looper, so execute returns at once on any thread. Failures are reported to
 * GMAnalytics before being rethrown.
 */
package net.ixdavel.pellatia.android.base.concurency;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Executor;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;

@Deprecated
public class MainThreadExecutor implements Executor {

    /**
     * The Handler is bound to the main looper, whichever thread initializes this class.
     */
    private static final Handler MAIN_LOOPER_INSTANCE = new Handler(Looper.getMainLooper());

    public static Executor getNewInstance() {

        return new MainThreadExecutor();
    }

    private MainThreadExecutor() {

        // Avoid instantiation by bypassing constructor
    }

    @Override
    public void execute(final Runnable command) {

        // Exceptions are reported with no extra attributes and then rethrown, so they still reach
        // the main thread's uncaught-exception handling. Errors are not caught and skip the
        // report.
        MAIN_LOOPER_INSTANCE.post(() -> {
            try {
                command.run();
            } catch (Exception exception) {
                GMAnalytics.INSTANCE.postError(exception, Collections.emptyMap());
                throw exception;
            }
        });
    }
}
