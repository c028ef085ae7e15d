package net.ixdavel.pellatia.android.base.infrastructure;

/**
 * Thrown when the device can't compute it's own position, for example, because the GPS is turned off
 * or because there isn't a visible sky above.
 */
public class NoGPSException extends Exception {}
