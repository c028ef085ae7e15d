/*
 * Maps each closure reason to a fixed integer code and back; byValue falls back to OTHER for any
 * code it does not know.
 */
package net.ixdavel.pellatia.feedback.closures.model;

public enum Reason {
    OTHER(0),
    CONSTRUCTION(1),
    HIGH_CONGESTION(2),
    ACCIDENT(3),
    OBSTACLE_ON_ROAD(4),
    EVENT(5),
    WEATHER(6);

    private int value;

    Reason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of the seven constants; for example 3 gives ACCIDENT and 9 gives OTHER.
     */
    public static Reason byValue(int value) {
        for (Reason reason : Reason.values()) {
            if (reason.getValue() == value) {
                return reason;
            }
        }
        return OTHER;
    }
}
