/*
 * Sends one map feedback item. Failures are signalled by SendFeedbackFailedException or a
 * subclass, which MapFeedbackJob forwards to its listener.
 */
package net.ixdavel.pellatia.feedback.map.infrastructure;

import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;

public interface IMapFeedbackClient {
    void sendFeedback(final MapFeedbackItem mapFeedbackItem) throws SendFeedbackFailedException;
}
