package net.ixdavel.pellatia.thesis.features.repository

import java.util.concurrent.Executor

import net.ixdavel.pellatia.thesis.features.provider.FeaturesProvider

/**
 * Holds the server feature flags. refresh fetches them from the provider on the executor; until
 * the first fetch ends every feature reads as off.
 */
class FeaturesRepository(
    private val executor: Executor,
    private val featuresProvider: FeaturesProvider
) {

    @Volatile
    var availableFeatures: Map<String, Boolean> = emptyMap()
        private set

    fun refresh() {
        executor.execute {
            availableFeatures = featuresProvider.features
        }
    }

    fun isFeatureEnabled(feature: String): Boolean = availableFeatures[feature] == true
}
