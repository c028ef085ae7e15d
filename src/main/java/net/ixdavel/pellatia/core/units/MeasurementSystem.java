/*
 * Enumerates the two unit systems, metric and imperial.
 */
package net.ixdavel.pellatia.core.units;

public enum MeasurementSystem {
    METRIC, IMPERIAL
}
