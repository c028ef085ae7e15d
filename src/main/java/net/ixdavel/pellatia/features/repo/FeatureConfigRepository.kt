/*
 * Exposes the feature configuration currently in effect as a read-only property.
 */
package net.ixdavel.pellatia.features.repo

interface FeatureConfigRepository {
    val featureConfig: FeatureConfig
}
