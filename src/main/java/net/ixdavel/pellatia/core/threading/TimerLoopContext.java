/*
 * Mutable holder through which execute() sets the next delay in milliseconds.
 */
package net.ixdavel.pellatia.core.threading;

@Deprecated
public class TimerLoopContext {
    public long nextUpdateDelay;
}
