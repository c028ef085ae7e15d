/*
 * Maps each incoming float sample to a filtered float output.
 */
package net.ixdavel.pellatia.core.filter;

public interface Filter {
    float filter(float value);
}
