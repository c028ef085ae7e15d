/*
 * Turns one log message into a structured entry and writes it through a LoggingClient, reporting
 * the outcome to a JobListener. Building adds a LogTime field and then each MetaData, either
 * flattened or nested under its source. A message that is valid JSON is merged in, and any other
 * message is added as Message. Any failure while building falls back to the raw message, so the
 * send step gets either the entry or the original text.
 */
package net.ixdavel.pellatia.core.logger;

import java.util.List;

import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.JsonUtils;

import org.json.JSONObject;

class LogJob implements Runnable {
    private static final String TAG = "LogJob";

    private String mMessage;
    private List<MetaData> mMetaData;
    private LoggingClient mLoggingClient;
    private JobListener<String, String> mJobListener;

    public LogJob(String message, List<MetaData> metaData, LoggingClient loggingClient, JobListener<String, String> jobListener) {
        mMessage = message;
        mMetaData = metaData;
        mLoggingClient = loggingClient;
        mJobListener = jobListener;
    }

    @Override
    public void run() {
        sendLogs(processLog());
    }

    private void sendLogs(String log) {
        // Without a client, neither listener callback is invoked.
        if (mLoggingClient == null) {
            return;
        }
        try {
            // A failed write is logged and reported through onFailed with a LoggingException
            // carrying the text that was to be sent.
            mLoggingClient.write(log);
            mJobListener.onFinished(log);
        } catch (Exception e) {
            GMLog.e(TAG, e);
            mJobListener.onFailed(new LoggingException(e, log));
        }
    }

    private String processLog() {
        String log = mMessage;
        try {
            log = createSplunkLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    private String createSplunkLog(String preparedLog) {
        try {
            Logger.EntryBuilder entryBuilder = new Logger.EntryBuilder()
                    .add("LogTime", FormatUtils.toSplunkTime(System.currentTimeMillis()));

            // Each item is attached in its own try, so a bad item is skipped rather than dropping
            // the rest. A null list reaches the outer catch, and the raw message is returned.
            for (MetaData metaData : mMetaData) {
                try {
                    attachMetaData(entryBuilder, metaData);
                } catch (Exception e) {
                    GMLog.e(TAG, e);
                }
            }

            //merge Data
            if (JsonUtils.isJsonValid(preparedLog)) {
                // A valid JSON message is merged as an object with the built entry.
                JSONObject logData = new JSONObject(entryBuilder.build());
                JSONObject mergedJson = JsonUtils.mergeJSONObjects(new JSONObject(preparedLog), logData);
                return mergedJson.toString();
            } else {
                entryBuilder.add("Message", preparedLog);
                return entryBuilder.build();
            }
        } catch (Exception e) {
            GMLog.e(TAG, e);
            return preparedLog;
        }
    }

    private void attachMetaData(Logger.EntryBuilder builder, MetaData metaData) {
        if (metaData != null && builder != null) {
            // Grouped metadata becomes one nested object under its source name, while ungrouped
            // keys go straight onto the top-level entry.
            if (metaData.isGrouped()) {
                Logger.EntryBuilder groupBuilder = new Logger.EntryBuilder();
                for (String key : metaData.getContent().keySet()) {
                    groupBuilder.add(key, metaData.getContent().get(key));
                }
                builder.add(metaData.getSource(), groupBuilder);
            } else {
                for (String key : metaData.getContent().keySet()) {
                    builder.add(key, metaData.getContent().get(key));
                }
            }
        }
    }
}
