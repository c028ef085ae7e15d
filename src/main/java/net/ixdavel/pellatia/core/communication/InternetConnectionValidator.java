package net.ixdavel.pellatia.core.communication;

/**
 * Interface used to check the availability of an internet connection
 */
public interface InternetConnectionValidator {
    /**
     * True when the implementation finds an internet connection available right now.
     */
    boolean isConnected();
}
