/*
 * Collects closure report fields through chained setters, each returning this, and creates a
 * ClosureReport from them in build. A new builder starts with a random UUID id, the current time,
 * reason OTHER, duration 0, and no message, address or locations.
 */
package net.ixdavel.pellatia.feedback.closures.model;

import java.util.List;
import java.util.UUID;

import net.ixdavel.multiplatform.core.model.LatLng;

public class ClosureReportBuilder {
    private String id = UUID.randomUUID().toString();
    private long timeStamp = System.currentTimeMillis();

    private String message;
    private String mailAddress;
    private Reason reason = Reason.OTHER;
    private List<LatLng> locations;
    private long duration;

    public ClosureReportBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public ClosureReportBuilder setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public ClosureReportBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ClosureReportBuilder setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
        return this;
    }

    public ClosureReportBuilder setReason(Reason reason) {
        this.reason = reason;
        return this;
    }

    public ClosureReportBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Each call creates a new report from the current fields, so one builder can produce several
     * reports. The locations field is handed over as the same list object.
     */
    public ClosureReport build() {
        return new ClosureReport(
                id,
                message,
                mailAddress,
                locations,
                reason,
                duration
        );
    }

    public List<LatLng> getLocations() {
        return locations;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public ClosureReportBuilder setLocations(List<LatLng> locations) {
        this.locations = locations;
        return this;
    }
}
