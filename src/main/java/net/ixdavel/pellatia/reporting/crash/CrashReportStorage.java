/*
 * Keeps a list of pending crash reports that can be loaded, appended to, replaced, checked for
 * emptiness and cleared.
 */
package net.ixdavel.pellatia.reporting.crash;

import java.util.List;

public interface CrashReportStorage {

    void storeCrashReports(List<CrashReport> crashReports);

    List<CrashReport> loadCrashReports();

    void clearStoredCrashReports();

    void addCrashReport(CrashReport crashReport);

    boolean hasCrashReports();
}
