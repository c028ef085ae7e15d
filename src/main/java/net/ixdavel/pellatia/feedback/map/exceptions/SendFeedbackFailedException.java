/*
 * Checked failure that carries the feedback item which could not be sent, so a handler can get it
 * back. It sets no message or cause.
 */
package net.ixdavel.pellatia.feedback.map.exceptions;

import net.ixdavel.pellatia.feedback.map.model.FeedbackItem;

public class SendFeedbackFailedException extends Exception {

    private FeedbackItem mFeedbackItem;

    public SendFeedbackFailedException(FeedbackItem feedbackItem) {
        mFeedbackItem = feedbackItem;
    }

    public FeedbackItem getFeedbackItem() {
        return mFeedbackItem;
    }


}
