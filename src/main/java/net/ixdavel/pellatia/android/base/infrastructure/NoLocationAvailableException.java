/*
 * Checked exception whose message is always "No location available".
 */
package net.ixdavel.pellatia.android.base.infrastructure;

public class NoLocationAvailableException extends Exception {

    public NoLocationAvailableException() {
        super("No location available");
    }
}
