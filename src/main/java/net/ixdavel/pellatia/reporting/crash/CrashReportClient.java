/*
 * Delivers one crash report; any failure surfaces as a thrown exception.
 */
package net.ixdavel.pellatia.reporting.crash;

public interface CrashReportClient {

    void sendCrashReport(CrashReport crashReport) throws Exception;

}
