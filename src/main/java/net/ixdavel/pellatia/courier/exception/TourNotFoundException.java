/*
 * A CourierException subtype that carries only the message handed to its constructor.
 */
package net.ixdavel.pellatia.courier.exception;

public class TourNotFoundException extends CourierException {

    public TourNotFoundException(String message) {
        super(message);
    }
}
