/*
 * Turns uncaught exceptions into crash reports and delivers them later. On a crash,
 * uncaughtException builds a report with the configured version name and code and appends it to
 * storage. processCrashReports loads every stored report, wraps each one in a job, clears storage,
 * and then hands the jobs to the executor. Each job reports to this controller as its listener. An
 * IOException from the client puts the report back into storage for a later run, while any other
 * failure is only logged and the report is lost.
 */
package net.ixdavel.pellatia.reporting.crash;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.NamedRunnable;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.concurency.JobListener;

public class SimpleCrashReportController implements CrashReportController, JobListener<Void, Void> {

    private Context context;
    private PellatiaConfig pellatiaConfig;
    private Executor executor;

    private final CrashReportClient crashReportClient;
    private final CrashReportStorage crashReportStorage;

    public SimpleCrashReportController(PellatiaConfig pellatiaConfig, Executor executor, CrashReportClient crashReportClient, CrashReportStorage crashReportStorage) {
        this.pellatiaConfig = pellatiaConfig;
        this.executor = executor;
        this.crashReportClient = crashReportClient;
        this.crashReportStorage = crashReportStorage;
    }

    private void sendCrashReports() {
        List<CrashReportJob> jobs = createCrashReportJobs();
        // Clearing happens after the jobs hold their reports but before any job runs, so a report
        // re-added by a failed job is not wiped by this clear. Example: three stored reports give
        // three jobs; if one send throws IOException, storage ends up holding just that one
        // report.
        crashReportStorage.clearStoredCrashReports();

        for (CrashReportJob job : jobs) {
            executor.execute(job);
        }
    }

    private List<CrashReportJob> createCrashReportJobs() {
        List<CrashReport> crashReports = crashReportStorage.loadCrashReports();
        List<CrashReportJob> sendCrashReportsJobs = new ArrayList<>(crashReports.size());

        for (CrashReport crashReport : crashReports) {
            sendCrashReportsJobs.add(new CrashReportJob(crashReportClient, this, crashReport));
        }

        return sendCrashReportsJobs;
    }

    @Override
    public void processCrashReports() {

        // Nothing is loaded, cleared or sent when storage reports no entries.
        if (crashReportStorage.hasCrashReports()) {
            sendCrashReports();
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        CrashReport crashReport = createCrashReport(ex);
        GMLog.INSTANCE.d("New crash report created");
        // Only stores the report; sending waits until processCrashReports is called.
        crashReportStorage.addCrashReport(crashReport);
    }

    private CrashReport createCrashReport(Throwable ex) {
        return new CrashReport(ex, pellatiaConfig.getVersionName(), pellatiaConfig.getVersionCode());
    }

    @Override
    public void onStart(Void param) {
        GMLog.INSTANCE.d("Attempting to send crash report");
    }

    @Override
    public void onFailed(Exception exception) {
        // Only IOException failures arrive wrapped in this type, which carries the report that
        // should be retried.
        if (exception instanceof CouldNotSendCrashReportsException) {
            GMLog.INSTANCE.d("Crash reports could not be send due to IOException. Added to storage for later retry");

            CouldNotSendCrashReportsException couldNotSendCrashReportsException = (CouldNotSendCrashReportsException) exception;
            CrashReport crashReport = couldNotSendCrashReportsException.getCrashReport();
            crashReportStorage.addCrashReport(crashReport);

        } else {
            GMLog.INSTANCE.e(exception);
        }
    }

    @Override
    public void onFinished(Void param) {
        GMLog.INSTANCE.d("Successfully send");
    }


    /**
     * Sends one report on the executor, telling the listener when the send starts, finishes or
     * fails.
     */
    private class CrashReportJob extends NamedRunnable {

        private JobListener<Void, Void> jobListener;
        private CrashReportClient crashReportClient;
        private CrashReport crashReport;

        public CrashReportJob(CrashReportClient crashReportClient, JobListener<Void, Void> jobListener, CrashReport crashReport) {
            super("CrashReportJob");
            this.crashReportClient = crashReportClient;
            this.jobListener = jobListener;
            this.crashReport = crashReport;
        }

        @Override
        public void run() {
            try {
                jobListener.onStart(null);
                crashReportClient.sendCrashReport(crashReport);
                jobListener.onFinished(null);

            } catch (IOException e) {
                // The IOException is wrapped so the listener gets the report back and can store it
                // for a retry.
                jobListener.onFailed(new CouldNotSendCrashReportsException(e, crashReport));

            } catch (Exception e) {
                // Other exceptions, including runtime ones from the client or from onFinished, are
                // passed on unwrapped, so the report is not kept.
                jobListener.onFailed(e);
            }
        }
    }

    private class CouldNotSendCrashReportsException extends Exception {

        private final CrashReport mCrashReport;

        public CouldNotSendCrashReportsException(Exception exception, CrashReport crashReport) {
            super(exception);
            mCrashReport = crashReport;
        }

        public CrashReport getCrashReport() {
            return mCrashReport;
        }
    }
}
