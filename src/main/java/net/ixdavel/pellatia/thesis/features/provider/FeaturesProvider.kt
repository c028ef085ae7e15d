/*
 * Exposes a map of string keys to boolean feature flags.
 */
package net.ixdavel.pellatia.thesis.features.provider

interface FeaturesProvider {
    val features: Map<String, Boolean>
}
