/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package net.ixdavel.pellatia.core.infrastructure.exception;

public class AuthorizationException extends RuntimeException {
    public AuthorizationException(String message) {
        super(message);
    }
}
