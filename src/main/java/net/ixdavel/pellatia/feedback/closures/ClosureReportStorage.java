/*
 * Stores closure reports as feedback entries under one persistence key and hands them out once.
 * Loading returns the stored list and then deletes it, but only if the list had entries.
 */
package net.ixdavel.pellatia.feedback.closures;

import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.FeedbackEntryStorage;
import net.ixdavel.pellatia.feedback.model.FeedbackEntry;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class ClosureReportStorage implements FeedbackEntryStorage {
    private static final String TAG = "ClosureReportStorage";
    private static final String PERSISTENCE_KEY = "ClosureReport";

    @Override
    public List<FeedbackEntry> loadFeedbackEntries() {
        List<FeedbackEntry> entries = PersistenceManager.loadItems(PERSISTENCE_KEY);
        if (entries != null && !entries.isEmpty()) {
            PersistenceManager.deleteItem(PERSISTENCE_KEY);
        }
        return entries;
    }

    @Override
    public void addFeedbackEntry(FeedbackEntry feedbackEntry) {
        // Failures are logged and swallowed, so the caller cannot tell whether the entry was
        // saved.
        try {
            PersistenceManager.addItems(PERSISTENCE_KEY, feedbackEntry);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }
}
