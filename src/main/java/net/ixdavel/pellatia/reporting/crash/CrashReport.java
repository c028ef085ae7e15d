/*
 * Holds one crash in a form that can be serialized for storage: the throwable, its message, when
 * the report was made, and the app version.
 */
package net.ixdavel.pellatia.reporting.crash;

import java.io.Serializable;

public class CrashReport implements Serializable {

    private Throwable throwable;
    private String message;
    /**
     * Set when the object is built, so it records when the report was created, not when the
     * throwable was thrown.
     */
    private long timestamp = System.currentTimeMillis();
    private String versionName;
    private int versionCode;

    public CrashReport(Throwable throwable, String versionName, int versionCode) {
        this.throwable = throwable;
        this.message = throwable != null ? throwable.getMessage() : null;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Returns the same field as getTimestamp.
     */
    public long getTimeStamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

}
