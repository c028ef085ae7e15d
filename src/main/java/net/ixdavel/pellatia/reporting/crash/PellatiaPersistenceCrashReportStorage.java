/*
 * Keeps pending crash reports as one list under a single persistence key, and reads and rewrites
 * the whole list on each change. Loading turns a missing entry or any read error into an empty
 * list. Callers therefore never see null, and a failed read looks the same as having no reports.
 */
package net.ixdavel.pellatia.reporting.crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class PellatiaPersistenceCrashReportStorage implements CrashReportStorage {

    private static final String CRASH_REPORTS = "CRASH_REPORTS";

    @Override
    public void storeCrashReports(List<CrashReport> crashReports) {
        List<CrashReport> tmp = new ArrayList<>(loadCrashReports());
        tmp.addAll(crashReports);
        PersistenceManager.storeItems(crashReports, CRASH_REPORTS);
    }

    @Override
    public List<CrashReport> loadCrashReports() {
        try {
            List<CrashReport> pref = PersistenceManager.loadItems(CRASH_REPORTS);

            if (pref != null) {
                return pref;
            } else {
                return Collections.emptyList();
            }

        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return Collections.emptyList();
        }

    }

    @Override
    public void clearStoredCrashReports() {
        // Removes the whole entry, which drops every pending report at once.
        PersistenceManager.deleteItem(CRASH_REPORTS);
    }

    @Override
    public void addCrashReport(CrashReport crashReport) {
        // The list is copied because loadCrashReports may return an immutable empty list, which
        // would reject add.
        List<CrashReport> crashReports = new ArrayList<>(loadCrashReports());
        crashReports.add(crashReport);
        storeCrashReports(crashReports);
    }

    @Override
    public boolean hasCrashReports() {
        return !loadCrashReports().isEmpty();
    }
}
