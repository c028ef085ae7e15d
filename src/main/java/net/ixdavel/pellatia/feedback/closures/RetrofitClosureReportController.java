/*
 * Sends closure reports to a server through a Retrofit client on the given executor, and stores a
 * report locally when sending it fails. Ten seconds after construction, the handler resends stored
 * reports. Loading removes them from storage, so any that fail again are stored anew. When a
 * listener is given, it hears success or failure of each attempt.
 */
package net.ixdavel.pellatia.feedback.closures;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.ClosureReportStorage;
import net.ixdavel.pellatia.feedback.FeedbackController;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportClient;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportDto;
import net.ixdavel.pellatia.feedback.closures.communication.Converter;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;

public class RetrofitClosureReportController implements ClosureReportController {
    private Executor executor;
    private Handler handler;
    private PellatiaConfig pellatiaConfig;
    private ClosureReportClient closureReportClient;
    private ClosureReportStorage closureReportStorage;

    public RetrofitClosureReportController(Executor executor,
                                           Handler handler,
                                           PellatiaConfig pellatiaConfig,
                                           ClosureReportClient closureReportClient,
                                           ClosureReportStorage closureReportStorage) {
        this.executor = executor;
        this.handler = handler;
        this.pellatiaConfig = pellatiaConfig;
        this.closureReportClient = closureReportClient;
        this.closureReportStorage = closureReportStorage;

        // Resend reports that were stored after an earlier failed attempt
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleStoredEntries();
            }
        }, TimeUnit.SECONDS.toMillis(10));
    }

    private void handleStoredEntries() {
        List<ClosureReport> closureReports = closureReportStorage.loadClosureReports();
        if (closureReports != null && !closureReports.isEmpty()) {
            for (ClosureReport report : closureReports) {
                // Retries pass no listener, so their outcome reaches nobody; a failure only stores
                // the report again.
                sendFeedback(report, null);
            }
        }
    }

    @Override
    public void sendFeedback(ClosureReport closureReport, FeedbackController.ProcessListener processListener) {
        // The network call runs on the executor, so listener callbacks arrive on its thread, not
        // the handler's.
        executor.execute(() -> send(closureReport, processListener));
    }

    private void send(ClosureReport closureReport, FeedbackController.ProcessListener processListener) {
        try {
            ClosureReportDto dto = Converter.convert(closureReport, pellatiaConfig.getInstanceId());
            // Retrofit's execute() is synchronous, and onSuccess follows only when it returns
            // a successful response.
            if (!closureReportClient.sendClosure(dto).execute().isSuccessful()) {
                // A non-success HTTP response becomes an IOException, so it takes the same
                // failure-and-store path as a network error.
                throw new IOException("Closure report was not accepted");
            }

            if (processListener != null) {
                processListener.onSuccess(closureReport);
            }
        } catch (IOException e) {
            if (processListener != null) {
                processListener.onFailed(closureReport);
            }
            closureReportStorage.addClosureReport(closureReport);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }
}
