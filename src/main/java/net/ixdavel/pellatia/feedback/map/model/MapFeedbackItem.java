/*
 * Extends the message-only feedback item with an image path, JSON content, a category list and an
 * email. Only the image path can change after construction.
 */
package net.ixdavel.pellatia.feedback.map.model;

import java.util.List;

public class MapFeedbackItem extends FeedbackItem {

    private String mImagePath;
    private String mJsonContent;
    private List<MapFeedbackCategory> mFeedbackCategories;
    private String mEmail;

    public MapFeedbackItem(String feedbackMessage, String imagePath, String jsonContent, List<MapFeedbackCategory> feedbackCategories, String email) {
        super(feedbackMessage);
        mImagePath = imagePath;
        mJsonContent = jsonContent;
        mFeedbackCategories = feedbackCategories;
        mEmail = email;
    }

    public String getJsonContent() {
        return mJsonContent;
    }

    public List<MapFeedbackCategory> getFeedbackCategories() {
        return mFeedbackCategories;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getImagePath() {
        return mImagePath;
    }

    /**
     * The only mutator, so the image path can be replaced after the item is built while the other
     * fields stay as constructed.
     */
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
}
