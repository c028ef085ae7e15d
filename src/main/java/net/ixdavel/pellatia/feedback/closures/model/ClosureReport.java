/*
 * Holds one closure report as an immutable value. The two public constructors both lead into one
 * private constructor, which stores all seven fields as given, and the getters hand them back. One
 * public constructor rebuilds a report that already has an id and a mail address. The other starts
 * a new report with a random UUID id and a map center.
 */
package net.ixdavel.pellatia.feedback.closures.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import net.ixdavel.multiplatform.core.model.LatLng;

/**
 * A road closure reported by the user: the chosen points, a reason, a duration in milliseconds and
 * a note. It is stored as is while it waits to be resent.
 */
public class ClosureReport implements Serializable {

    private final String id;
    private final String message;
    private final String mailAddress;
    private final List<LatLng> locations;
    private final Reason reason;
    private final long duration;
    /**
     * Null when the report was built with the id-and-mail-address constructor, which passes null
     * for it.
     */
    private final LatLng mapCenter;

    public ClosureReport(String id, String message, String mailAddress, List<LatLng> locations, Reason reason, long duration) {
        this(id, message, mailAddress, locations, reason, duration, null);
    }

    /**
     * The id is a fresh random UUID string, and the mail address is null.
     */
    public ClosureReport(String message, Reason reason, long duration, LatLng mapCenter, List<LatLng> locations) {
        this(UUID.randomUUID().toString(), message, null, locations, reason, duration, mapCenter);
    }

    private ClosureReport(String id, String message, String mailAddress, List<LatLng> locations, Reason reason, long duration, LatLng mapCenter) {
        this.id = id;
        this.message = message;
        this.mailAddress = mailAddress;
        // The list is kept as passed, not copied, so later changes to the caller's list show
        // through getLocations.
        this.locations = locations;
        this.reason = reason;
        this.duration = duration;
        this.mapCenter = mapCenter;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public List<LatLng> getLocations() {
        return locations;
    }

    public Reason getReason() {
        return reason;
    }

    public long getDuration() {
        return duration;
    }

    public LatLng getMapCenter() {
        return mapCenter;
    }
}
