/*
 * Opens the map screen, lets a named worker thread die with an uncaught exception, and scans the
 * backend's log entries for the exception's message. The first scan, made before
 * processCrashReports is called, must find nothing. After the call the test polls the log until
 * the message appears, then checks that it arrived as a JSON Message field.
 */
package net.ixdavel.pellatia.reporting.crash;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.app.PellatiaApplication;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertTrue;

/**
 * A crash in the running app is kept on the device and reaches the online logger (the backend's
 * logging service) when the crash reports are processed, as the next start does.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /**
     * Linear search through every log entry for one containing the text; returns true on the first
     * match and false for an empty log.
     */
    private static boolean logged(String text) {
        for (String entry : StubServers.INSTANCE.getBackend().getLogEntries()) {
            if (entry.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void crashIsStoredAndSentToTheOnlineLogger() throws Exception {
        LoggedInCourier.mapScreen();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("tour sync crashed on purpose");
        }, "tour-sync");
        worker.start();
        // join() waits until the thread has died, and the thread runs its uncaught exception
        // handling before dying, so the crash has been handled when the log is checked.
        worker.join();
        assertTrue("not sent before the reports are processed", !logged("tour sync crashed on purpose"));

        ((PellatiaApplication) RuntimeEnvironment.getApplication()).getCrashReportController().processCrashReports();
        // Sending happens asynchronously, so the log is polled rather than checked once.
        until("the crash reaches the online logger", () -> logged("tour sync crashed on purpose"));
        assertTrue(logged("tour sync crashed on purpose"));
        assertTrue("the report carries the crash's message", logged("\"Message\":\"tour sync crashed on purpose\""));
    }
}
