/*
 * Serializable base holding one feedback message string, set once in the constructor and read
 * through its getter.
 */
package net.ixdavel.pellatia.feedback.map.model;

import java.io.Serializable;

public class FeedbackItem implements Serializable {

    private String mFeedbackMessage;

    public FeedbackItem(String feedbackMessage) {
        mFeedbackMessage = feedbackMessage;
    }

    public String getFeedbackMessage() {
        return mFeedbackMessage;
    }

}
