/*
 * Contract for saving a DepotInfo with store and reading it back with load.
 */
package net.ixdavel.pellatia.trip.depot;

@Deprecated
public interface DepotInfoStorage {
    void store(DepotInfo depotInfo);

    DepotInfo load();
}
