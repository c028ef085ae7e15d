/*
 * A CourierException subtype; its single constructor forwards the given message unchanged.
 */
package net.ixdavel.pellatia.courier.exception;

public class TourDataInvalidException extends CourierException {

    public TourDataInvalidException(String message) {
        super(message);
    }
}
