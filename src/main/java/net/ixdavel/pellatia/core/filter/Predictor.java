package net.ixdavel.pellatia.core.filter;

public interface Predictor<T> {
    /**
     * Returns the value estimated for the given time in milliseconds.
     */
    T predict(long timeMilliseconds);
}
