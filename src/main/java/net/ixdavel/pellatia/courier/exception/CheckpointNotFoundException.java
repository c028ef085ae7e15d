/*
 * Exception under CourierException that only passes its message to the parent.
 */
package net.ixdavel.pellatia.courier.exception;

public class CheckpointNotFoundException extends CourierException {
    public CheckpointNotFoundException( String message ) {
        super( message );
    }
}
