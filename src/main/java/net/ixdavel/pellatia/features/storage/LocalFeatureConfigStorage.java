/*
 * Keeps a single feature config under one fixed PersistenceManager key. store() copies
 * FeatureConfig into a private Serializable Entity, load() rebuilds a FeatureConfig from it, and
 * delete() and hasCourierConfig() act on the same key. Callers should expect load() to return null
 * both when nothing is stored and when the stored item loads as null, and should not treat it as
 * non-null. A field added to FeatureConfig must be copied in both load() and store(), and added to
 * Entity, or it will be lost on the round trip.
 */
package net.ixdavel.pellatia.features.storage;

import java.io.Serializable;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.features.repo.FeatureConfig;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class LocalFeatureConfigStorage implements FeatureConfigStorage {
    /**
     * All methods share this key, so only one config is kept at a time, whatever customer or depot
     * it belongs to.
     */
    private static final String COURIER_CONFIG_ENTITY = "courier-config-entity";

    @Override
    public FeatureConfig load() {
        GMLog.INSTANCE.d("Loading local courier config");
        // Checking first avoids calling loadItem for a key that was never stored.
        if (PersistenceManager.hasItem(COURIER_CONFIG_ENTITY)) {
            Entity entity = PersistenceManager.loadItem(COURIER_CONFIG_ENTITY);
            if(entity!=null)
                return new FeatureConfig(entity.customerId, entity.depotId, entity.textTourSearch, entity.minBarcodeVerificationLength, entity.scanTourSearch, entity.lockTourOrder);
        }
        // Reached when the key is absent or the stored entity came back null.
        return null;
    }

    @Override
    public void store(FeatureConfig featureConfig){
        Entity entity = new Entity();
        entity.customerId = featureConfig.getCustomerId();
        entity.depotId = featureConfig.getDepotId();
        entity.textTourSearch = featureConfig.getTextTourSearch();
        // Both branches yield the same value, so a null minimum length is stored as null rather
        // than as a default number.
        entity.minBarcodeVerificationLength = featureConfig.getMinBarcodeVerificationLength() != null ? featureConfig.getMinBarcodeVerificationLength() : null;
        entity.scanTourSearch = featureConfig.getScanTourSearch();
        entity.lockTourOrder = featureConfig.getLockTourOrder();

        GMLog.INSTANCE.d("Store new courier config locally");
        PersistenceManager.storeItem(entity, COURIER_CONFIG_ENTITY);
    }

    @Override
    public void delete() {
        GMLog.INSTANCE.d("Delete local courier config");
        PersistenceManager.deleteItem(COURIER_CONFIG_ENTITY);
    }

    @Override
    public boolean hasCourierConfig() {
        return PersistenceManager.hasItem(COURIER_CONFIG_ENTITY);
    }

    /**
     * Field names and types must stay aligned with the FeatureConfig constructor order used in
     * load().
     */
    private static class Entity implements Serializable{
        String customerId;
        String depotId;
        boolean textTourSearch;
        Integer minBarcodeVerificationLength;
        boolean scanTourSearch;
        boolean lockTourOrder;
    }
}
