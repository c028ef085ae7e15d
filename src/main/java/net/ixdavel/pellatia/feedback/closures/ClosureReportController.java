/*
 * Marks a feedback controller as one that handles closure reports, adding no methods of its own.
 */
package net.ixdavel.pellatia.feedback.closures;

import net.ixdavel.pellatia.feedback.FeedbackController;

public interface ClosureReportController extends FeedbackController {
}
