/*
 * Holds a speed as one immutable Double in meters per second. The factories divide km/h or mph
 * input down to that unit, the getters multiply it back out, and each operator returns a new
 * Speed.
 */
package net.ixdavel.multiplatform.core.units

import net.ixdavel.multiplatform.core.Freezable

/**
 * A speed held in meters per second.
 */
data class Speed private constructor(private val metersPerSecond: Double) : Freezable(), Comparable<Speed>,
    net.ixdavel.multiplatform.core.Serializable {
    init {
        freezeObject()
    }

    fun ms(): Double = metersPerSecond
    fun kmh(): Double = metersPerSecond * KMH_PER_MS
    fun mph(): Double = metersPerSecond * MPH_PER_MS

    fun inMs(): Double = ms()
    fun inKmh(): Double = kmh()
    fun inMph(): Double = mph()

    operator fun plus(other: Speed): Speed = Speed(metersPerSecond + other.metersPerSecond)
    operator fun minus(other: Speed): Speed = Speed(metersPerSecond - other.metersPerSecond)
    operator fun times(factor: Double): Speed = Speed(metersPerSecond * factor)
    /**
     * Follows IEEE division, so dividing by 0.0 gives an infinite or NaN speed instead of
     * throwing.
     */
    operator fun div(divisor: Double): Speed = Speed(metersPerSecond / divisor)
    operator fun div(other: Speed): Double = metersPerSecond / other.metersPerSecond
    /**
     * The Duration is read in milliseconds and scaled to seconds, so 10 m/s times 1500 ms gives 15
     * m.
     */
    operator fun times(duration: Duration): Length = Length.fromMeters(metersPerSecond * duration.milliseconds() / 1000.0)

    /**
     * Uses Double.compareTo, which puts NaN above every value and -0.0 below 0.0.
     */
    override fun compareTo(other: Speed): Int = metersPerSecond.compareTo(other.metersPerSecond)

    override fun toString(): String = "Speed(${metersPerSecond}m/s)"

    companion object {
        private const val KMH_PER_MS = 3.6
        private const val MPH_PER_MS = 2.2369362920544

        val ZERO = Speed(0.0)

        fun fromMs(metersPerSecond: Number): Speed = Speed(metersPerSecond.toDouble())
        /**
         * Divides by the km/h factor, so fromKmh(36) stores 10.0 m/s.
         */
        fun fromKmh(kmh: Number): Speed = Speed(kmh.toDouble() / KMH_PER_MS)
        fun fromMph(mph: Number): Speed = Speed(mph.toDouble() / MPH_PER_MS)
    }
}

// ----- Convenience extension properties -----

val Double.ms: Speed
    get() = Speed.fromMs(this)

/**
 * Reads the receiver as km/h, so 36.0.kmh is 10 m/s.
 */
val Double.kmh: Speed
    get() = Speed.fromKmh(this)
