/*
 * A CourierException subtype whose no-argument constructor supplies a fixed message and whose
 * other constructor forwards the caller's message.
 */
package net.ixdavel.pellatia.courier.exception;

public class TourOrderLockedException extends CourierException {

    public TourOrderLockedException() {
        super("Trip trip order is locked");
    }
    public TourOrderLockedException(String message) {
        super(message);
    }
}
