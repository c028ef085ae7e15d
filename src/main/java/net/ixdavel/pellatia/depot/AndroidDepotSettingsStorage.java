/*
 * Keeps one DepotInfo under a fixed key through PersistenceManager, deleting the stored entry
 * whenever loading yields null or throws.
 */
package net.ixdavel.pellatia.depot;

import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.trip.depot.DepotInfo;
import net.ixdavel.pellatia.trip.depot.DepotInfoStorage;

@Deprecated
public class AndroidDepotSettingsStorage implements DepotInfoStorage {

    private static final String STORED_DEPOT_INFO = "stored-depot-info";

    @Override
    public DepotInfo load() {
        try {
            final DepotInfo depotInfo = PersistenceManager.loadItem(STORED_DEPOT_INFO);
            if (depotInfo == null) {
                PersistenceManager.deleteItem(STORED_DEPOT_INFO);
            }
            return depotInfo;
        } catch (Exception e) {
            PersistenceManager.deleteItem(STORED_DEPOT_INFO);
            return null;
        }
    }

    @Override
    public void store(DepotInfo depot) {
        // A null depot is ignored, so the previously stored value is kept rather than cleared.
        if (depot != null) {
            PersistenceManager.storeItem(depot, STORED_DEPOT_INFO);
        }
    }
}
