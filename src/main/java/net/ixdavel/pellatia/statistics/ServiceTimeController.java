/*
 * Declares a single reset operation for implementing classes to provide.
 */
package net.ixdavel.pellatia.statistics;

public interface ServiceTimeController {

    void reset();

}
