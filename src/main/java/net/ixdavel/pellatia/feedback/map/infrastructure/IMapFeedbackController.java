/*
 * Sending contract whose outcome reaches a Listener through onSuccess or onError, rather than a
 * return value. Errors arrive as SendFeedbackFailedException.
 */
package net.ixdavel.pellatia.feedback.map.infrastructure;

import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;

public interface IMapFeedbackController {
    void sendFeedbackItem(MapFeedbackItem mapFeedbackItem, Listener listener);

    public interface Listener {
        void onError(SendFeedbackFailedException e);

        void onSuccess();
    }
}
