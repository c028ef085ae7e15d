/*
 * Serializable value holder for one feedback submission: message, email, a flag per category and a
 * timestamp. All four are fixed at construction and handed back unchanged by the getters.
 */
package net.ixdavel.pellatia.feedback.map.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class MapFeedbackInput implements Serializable {

    private final String mFeedbackMessage;
    private final String mEmail;
    private final HashMap<MapFeedbackCategory, Boolean> mCategoryMap;
    private final Calendar mTimestamp;

    public MapFeedbackInput(String feedbackMessage, String email, HashMap<MapFeedbackCategory, Boolean> categoryMap, Calendar timestamp) {
        mFeedbackMessage = feedbackMessage;
        mEmail = email;
        mCategoryMap = categoryMap;
        mTimestamp = timestamp;
    }


    public String getFeedbackMessage() {
        return mFeedbackMessage;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Returns the very map passed to the constructor, not a copy, so edits through it change this
     * object even though the field is final.
     */
    public HashMap<MapFeedbackCategory, Boolean> getCategoryMap() {
        return mCategoryMap;
    }

    public Calendar getTimestamp() {
        return mTimestamp;
    }

}
