/*
 * Keeps closure reports that could not be sent in persistence under one key, as a list that
 * loading empties. Both methods lock on one static object shared by all instances, so a load and
 * an add cannot interleave.
 */
package net.ixdavel.pellatia.feedback.closures;

import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.feedback.ClosureReportStorage;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class LocalClosureReportStorage implements ClosureReportStorage {
    private static final String PERSISTENCE_KEY = "ClosureReport";
    private static final Object LOCK = new Object();

    @Override
    public List<ClosureReport> loadClosureReports() {
        synchronized (LOCK) {
            List<ClosureReport> feedback = PersistenceManager.loadItems(PERSISTENCE_KEY);
            if (feedback != null && !feedback.isEmpty()) {
                // Loading deletes the stored list, so each stored report is returned once and the
                // caller must send or re-add it.
                PersistenceManager.deleteItem(PERSISTENCE_KEY);
            }
            return feedback;
        }
    }

    @Override
    public void addClosureReport(ClosureReport closureReport) {
        synchronized (LOCK) {
            try {
                PersistenceManager.addItems(PERSISTENCE_KEY, new ClosureReport[]{closureReport});
            } catch (Exception e) {
                // A failed write is only logged; the report is not kept and the caller is not
                // told.
                GMLog.INSTANCE.e(e);
            }
        }
    }
}
