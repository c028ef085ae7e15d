/*
 * A CourierException subtype whose only constructor passes its message straight up.
 */
package net.ixdavel.pellatia.courier.exception;

public class StopNotFoundException extends CourierException {

    public StopNotFoundException(String message) {
        super(message);
    }
}
