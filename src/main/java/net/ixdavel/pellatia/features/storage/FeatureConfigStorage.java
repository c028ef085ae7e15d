/*
 * Local persistence for a single feature config: load, store, delete and check.
 */
package net.ixdavel.pellatia.features.storage;

import net.ixdavel.pellatia.features.repo.FeatureConfig;

public interface FeatureConfigStorage {
    FeatureConfig load();
    void store(FeatureConfig config);
    void delete();
    boolean hasCourierConfig();
}
