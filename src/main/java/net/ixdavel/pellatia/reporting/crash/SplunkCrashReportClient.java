/*
 * Delivers a crash report as a structured log line through the online logger. The report is
 * flattened into a DTO whose fields carry Gson serialized names. The DTO is placed in a log entry
 * tagged with the crash subject under the CrashLog key, and the resulting string is sent. Any
 * exception from sending propagates to the caller.
 */
package net.ixdavel.pellatia.reporting.crash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class SplunkCrashReportClient implements CrashReportClient {

    private static final String CRASH_LOG = "CrashLog";

    private OnlineLogger onlineLogger;

    public SplunkCrashReportClient(OnlineLogger onlineLogger) {
        this.onlineLogger = onlineLogger;
    }

    @Override
    public void sendCrashReport(CrashReport crashReport) throws Exception {
        String crashLogJson = createLogString(crashReport);
        onlineLogger.sendLog(crashLogJson);
    }

    private String createLogString(CrashReport crashReport) {
        CrashLogDto crashLogDto = convert(crashReport);
        return Logger.EntryBuilder.getNewInstance()
                .add(LogEntryKey.Subject.CRASH)
                .add(CRASH_LOG, crashLogDto).build();
    }

    private CrashLogDto convert(CrashReport crashReport) {

        CrashLogDto crashLog = new CrashLogDto();

        crashLog.message = crashReport.getMessage();
        crashLog.versionCode = crashReport.getVersionCode();
        crashLog.versionName = crashReport.getVersionName();
        crashLog.stacktrace = StringUtils.getStackTraceString(crashReport.getThrowable());
        // Type is the throwable's simple class name, for example IOException for a
        // java.io.IOException.
        crashLog.type = crashReport.getThrowable().getClass().getSimpleName();

        try {
            // The pattern gives the date, the time to milliseconds and a zone offset. If
            // formatting fails, the timestamp stays null and the rest of the log is still sent.
            crashLog.timestamp = FormatUtils.convertTo(crashReport.getTimeStamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSX");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return crashLog;
    }

    private class CrashLogDto implements Serializable {
        /**
         * These are the names the fields take when serialized with Gson.
         */
        @SerializedName("Message")
        String message;

        @SerializedName("Stacktrace")
        String stacktrace;

        @SerializedName("Timestamp")
        String timestamp;

        @SerializedName("Type")
        String type;

        @SerializedName("VersionCode")
        int versionCode;

        @SerializedName("VersionName")
        String versionName;
    }
}
