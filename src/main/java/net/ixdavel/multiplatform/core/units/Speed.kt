package net.ixdavel.multiplatform.core.units

// ----- Convenience extension properties -----

val Double.ms: Speed
    get() = Speed.fromMs(this)

/**
 * Reads this Double as kilometres per hour, as in 36.0.kmh.
 */
val Double.kmh: Speed
    get() = Speed.fromKmh(this)
