/*
 * Checked exception that carries only a message string to its caller.
 */
package net.ixdavel.pellatia.core.arithmetic.infrastructure.expception;

public class MatrixException extends Exception {
    public MatrixException(String message) {
        super(message);
    }
}
