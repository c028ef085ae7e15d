/*
 * Contract for fetching a feature config by customer and depot.
 */
package net.ixdavel.pellatia.features.comunication;

import net.ixdavel.pellatia.features.repo.FeatureConfig;

public interface FeatureConfigClient {
    FeatureConfig getFeatureConfig(String customerId, String depotId) throws Exception;
}
