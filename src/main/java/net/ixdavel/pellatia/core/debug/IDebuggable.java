/*
 * Declares a tag constant and one debug callback that takes an untyped context.
 */
package net.ixdavel.pellatia.core.debug;

public interface IDebuggable {
    String DEBUG_TAG = "debugtag";

    void debug(Object context);
}
