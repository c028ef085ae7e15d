/*
 * Declares how a closure report is sent: sendFeedback takes the report and a listener, and the
 * listener learns the result through onFailed or onSuccess, each of which receives a report.
 */
package net.ixdavel.pellatia.feedback;

import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;

public interface FeedbackController {
    void sendFeedback(ClosureReport report, ProcessListener listener);

    interface ProcessListener {
        void onFailed(ClosureReport report);

        void onSuccess(ClosureReport report);
    }
}
