/*
 * Checked exception that carries a human-readable reason for an authentication failure.
 */
package net.ixdavel.pellatia.android.base.infrastructure;

public class AuthenticationException extends Exception {

    public AuthenticationException(String reason) {
        super(reason);
    }
}
