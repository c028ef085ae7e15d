/*
 * Persistence contract for a single courier configuration: load, store, delete and an existence
 * check.
 */
package net.ixdavel.pellatia.config.storage;

import net.ixdavel.pellatia.config.repo.CourierConfig;

public interface CourierConfigStorage {
    CourierConfig load();

    void store(CourierConfig courierConfig);

    void delete();

    boolean hasCourierConfig();
}
