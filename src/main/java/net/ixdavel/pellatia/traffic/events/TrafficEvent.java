/*
 * A plain mutable bean for one traffic event. Fields keep their defaults (null, 0, Type.NONE)
 * until a setter fills them, and no setter checks its input.
 */
package net.ixdavel.pellatia.traffic.events;

import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;

/**
 * One traffic incident as the backend or the incident tiles deliver it. Priority is 0 (highest)
 * to 2; times are epoch milliseconds; the position is the event's location.
 */
public class TrafficEvent {

    public enum Type {
        CLOSED, ROADWORKS, ACCIDENT, TRAFFIC_JAM, NONE
    }

    private String id;
    private String roadNumber;
    private String segment;
    private String content;
    /**
     * Defaults to NONE, so an event whose type is never set reads as NONE rather than null.
     */
    private Type type = Type.NONE;
    /**
     * An event whose priority is never set reads as 0, the highest.
     */
    private int priority;
    private long updatedOn;
    private long createdOn;
    private LatLng location;
    /**
     * Holds a list of points next to the single location; null until set.
     */
    private List<LatLng> line;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoadNumber() {
        return roadNumber;
    }

    public void setRoadNumber(String roadNumber) {
        this.roadNumber = roadNumber;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * Reads the same field as getLocation, so both change together through setLocation.
     */
    public LatLng getPosition() {
        return location;
    }

    public List<LatLng> getLine() {
        return line;
    }

    public void setLine(List<LatLng> line) {
        this.line = line;
    }
}
