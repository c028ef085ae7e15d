/*
 * Keeps log entries that failed to send by appending each failed JSON entry to a list stored
 * through PersistenceManager under a fixed key. Entries recognised as crash reports, by containing
 * the CRASH subject marker, are not stored.
 */
package net.ixdavel.pellatia.app.logging;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class LogStorage implements Logger.LoggingFailedListener {

    @Override
    public void onLoggingFailed(Exception exception, String jsonLogEntry) {
        // Each failure reads the whole stored list, appends one entry and writes the whole list
        // back; when nothing is stored yet, the list starts empty.
        final boolean crashReport = isCrashReport(jsonLogEntry);
        if (!crashReport) {
            final List<String> cachedLogs = loadCashedLogs();
            cachedLogs.add(jsonLogEntry);
            persistLogs(cachedLogs);
        }
    }

    private void persistLogs(List<String> logs) {
        try {
            PersistenceManager.storeItems(logs, "CACHED_SPLUNK_LOGS");
        } catch (Exception e) {
            // Storage errors are only logged here, so the entry is dropped and no exception
            // reaches the caller.
            GMLog.INSTANCE.e(e);
        }
    }

    private List<String> loadCashedLogs() {
        List<String> cachedLogs = new ArrayList<>();
        if (PersistenceManager.hasItem("CACHED_SPLUNK_LOGS")) {
            // Copies the loaded items into a new ArrayList so that add has a mutable list of its
            // own.
            cachedLogs = new ArrayList<>(PersistenceManager.loadItems("CACHED_SPLUNK_LOGS"));
        }
        return cachedLogs;
    }

    private boolean isCrashReport(String entry) {
        return StringUtils.contains(entry, LogEntryKey.Subject.valueOf(LogEntryKey.Subject.CRASH));
    }

}
