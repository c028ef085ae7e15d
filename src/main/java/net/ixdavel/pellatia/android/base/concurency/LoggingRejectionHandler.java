/*
 * A rejection handler for a ThreadPoolExecutor that drops rejected tasks without running them or
 * throwing, and counts rejections in 30-second windows.
 */
package net.ixdavel.pellatia.android.base.concurency;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggingRejectionHandler implements RejectedExecutionHandler {

    /**
     * The number of rejections since the window began. The first rejection after more than 30 s
     * resets it to 0.
     */
    private int exceptionCount = 0;
    /**
     * Starts at 0, so the first rejection opens a new window.
     */
    private long lastLogTimestamp;

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

        if (System.currentTimeMillis() - lastLogTimestamp > TimeUnit.SECONDS.toMillis(30)) {

            lastLogTimestamp = System.currentTimeMillis();
            exceptionCount = 0;

        } else {

            exceptionCount++;
        }
    }
}
