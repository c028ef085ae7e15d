/*
 * Contract for something that can be canceled and asked whether it was.
 */
package net.ixdavel.pellatia.core.infrastructure;

public interface Cancelable {
    void cancel();
    boolean isCanceled();
}
