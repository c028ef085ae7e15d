/*
 * Treats a location as beacon-derived when its provider name contains "beacon" or "hybrid".
 */
package net.ixdavel.pellatia.location.beacon

import net.ixdavel.multiplatform.core.location.Location

val Location.fromBeacon
    get() = provider.contains("beacon") || provider.contains("hybrid")
