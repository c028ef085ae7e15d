/*
 * Marks failures caused by the item's image. Catch it before its parent to handle that case
 * separately.
 */
package net.ixdavel.pellatia.feedback.map.exceptions;

import net.ixdavel.pellatia.feedback.map.model.FeedbackItem;

public class SendFeedbackFailedFileException extends  SendFeedbackFailedException {

    public SendFeedbackFailedFileException(FeedbackItem feedbackItem) {
        super(feedbackItem);
    }
}
