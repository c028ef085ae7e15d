/*
 * Persists a single courier configuration as one serializable entity under a fixed persistence
 * key. store flattens a CourierConfig into the private Entity, and load rebuilds one from it, so
 * both must handle the same set of fields. delete and hasCourierConfig act on that same key.
 */
package net.ixdavel.pellatia.config.storage;

import java.io.Serializable;

import net.ixdavel.pellatia.config.repo.CourierConfig;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class LocalCourierConfigStorage implements CourierConfigStorage {
    private static final String COURIER_CONFIG_ENTITY = "courier-config-entity";

    @Override
    public CourierConfig load() {
        GMLog.d(this, "Loading local courier config");

        // Returns null when nothing is stored; UpdatingCourierConfigRepository relies on this null
        // to tell an empty store from a saved config.
        Entity entity = PersistenceManager.hasItem(COURIER_CONFIG_ENTITY)
                ? PersistenceManager.loadItem(COURIER_CONFIG_ENTITY) : null;

        if (entity != null) {
            return new CourierConfig(
                    entity.customerId,
                    entity.depotId,
                    entity.textTourSearch,
                    entity.minBarcodeVerificationLength,
                    entity.scanTourSearch,
                    entity.lockTourOrder
            );
        }

        return null;
    }

    @Override
    public void store(CourierConfig courierConfig) {
        Entity entity = new Entity();
        entity.customerId = courierConfig.getCustomerId();
        entity.depotId = courierConfig.getDepotId();
        entity.textTourSearch = courierConfig.hasTextBasedTourSearch();
        // The length goes through hasMinBarcodeVerificationLength, so a config with text search
        // enabled is saved with a null length even if one was given.
        entity.minBarcodeVerificationLength = courierConfig.hasMinBarcodeVerificationLength() ? courierConfig.getMinBarcodeVerificationLength() : null;
        entity.scanTourSearch = courierConfig.hasBarcodeScanTourSearch();
        entity.lockTourOrder = courierConfig.canLockTourOrder();

        GMLog.d(this, "Store new courier config locally");
        PersistenceManager.storeItem(entity, COURIER_CONFIG_ENTITY);
    }

    @Override
    public void delete() {
        GMLog.d(this, "Delete local courier config");
        PersistenceManager.deleteItem(COURIER_CONFIG_ENTITY);
    }

    @Override
    public boolean hasCourierConfig() {
        return PersistenceManager.hasItem(COURIER_CONFIG_ENTITY);
    }

    /**
     * Serialized form written by store and read by load; its fields mirror those of CourierConfig
     * one to one.
     */
    private static class Entity implements Serializable {
        String customerId;
        String depotId;
        boolean textTourSearch;
        Integer minBarcodeVerificationLength;
        boolean scanTourSearch;
        boolean lockTourOrder;
    }
}
