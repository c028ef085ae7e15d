/*
 * Records uncaught exceptions as crash reports and later sends the stored ones.
 */
package net.ixdavel.pellatia.reporting.crash;

public interface CrashReportController extends Thread.UncaughtExceptionHandler {

    void processCrashReports();
}
