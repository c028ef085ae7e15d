package net.ixdavel.multiplatform.core.time;

/**
 * The clock the library reads; Kotlin callers see it as the property currentTimeMillis.
 */
public interface TimeProvider {
    long getCurrentTimeMillis();
}
