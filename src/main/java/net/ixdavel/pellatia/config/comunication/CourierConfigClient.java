/*
 * Contract for fetching a courier configuration for one customer and depot.
 */
package net.ixdavel.pellatia.config.comunication;

import net.ixdavel.pellatia.config.repo.CourierConfig;

public interface CourierConfigClient {
    CourierConfig getCourierConfig(String customerId, String depotId) throws Exception;
}
