/*
 * Abstract base for a feedback submission: an id, message text and mail address given at
 * construction, plus the creation time in epoch milliseconds. The fields are private and have
 * getters only, so they stay fixed.
 */
package net.ixdavel.pellatia.feedback.model;

public abstract class FeedbackEntry {
    private String id;
    private String message;
    private String mailAddress;
    private long timeStamp;

    public FeedbackEntry(String id, String message, String mailAddress) {
        this.timeStamp = System.currentTimeMillis();
        this.id = id;
        this.message = message;
        this.mailAddress = mailAddress;
    }

    public String getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getMessage() {
        return message;
    }

    public String getMailAddress() {
        return mailAddress;
    }
}
