/*
 * Holds a distance as a Double of meters and converts it to kilometers, feet or miles on reading.
 * Arithmetic returns new Length values built through the private constructor. The extension
 * operators below combine it with Speed and Duration: distance over speed gives a rounded travel
 * time, and distance over time gives a speed in meters per second.
 */
package net.ixdavel.multiplatform.core.units

import net.ixdavel.multiplatform.core.Freezable

/**
 * A distance held in meters; read it back in metric or imperial units.
 */
data class Length private constructor(private val meters: Double) : Freezable(), Comparable<Length>,
    net.ixdavel.multiplatform.core.Serializable {
    init {
        freezeObject()
    }

    fun meters(): Double = meters
    fun kilometers(): Double = meters / METERS_PER_KILOMETER
    /**
     * One meter reads as about 3.28 feet, since it divides by 0.3048.
     */
    fun feet(): Double = meters / METERS_PER_FOOT
    /**
     * 1609.344 meters reads as exactly 1 mile.
     */
    fun miles(): Double = meters / METERS_PER_MILE

    fun inMeters(): Double = meters()
    fun inKilometers(): Double = kilometers()
    fun inFeet(): Double = feet()
    fun inMiles(): Double = miles()

    operator fun plus(other: Length): Length = Length(meters + other.meters)
    operator fun minus(other: Length): Length = Length(meters - other.meters)
    operator fun times(factor: Double): Length = Length(meters * factor)
    operator fun times(factor: Int): Length = Length(meters * factor)
    /**
     * Floating-point division: a zero divisor gives an infinite or NaN length instead of throwing.
     */
    operator fun div(divisor: Double): Length = Length(meters / divisor)
    operator fun div(divisor: Int): Length = Length(meters / divisor)
    /**
     * A plain ratio, for example 500 m over 2 km gives 0.25.
     */
    operator fun div(other: Length): Double = meters / other.meters
    operator fun unaryMinus(): Length = Length(-meters)

    /**
     * Uses Double.compareTo, under which NaN ranks above every number and -0.0 below 0.0.
     */
    override fun compareTo(other: Length): Int = meters.compareTo(other.meters)

    override fun toString(): String = "Length(${meters}m)"

    companion object {
        private const val METERS_PER_KILOMETER = 1000.0
        private const val METERS_PER_FOOT = 0.3048
        private const val METERS_PER_MILE = 1609.344

        val ZERO = Length(0.0)

        fun fromMeters(meters: Number): Length = Length(meters.toDouble())
        fun fromKilometers(kilometers: Number): Length = Length(kilometers.toDouble() * METERS_PER_KILOMETER)
        fun fromFeet(feet: Number): Length = Length(feet.toDouble() * METERS_PER_FOOT)
        fun fromMiles(miles: Number): Length = Length(miles.toDouble() * METERS_PER_MILE)
    }
}

/**
 * Time needed to cover this distance at the given speed.
 */
operator fun Length.div(speed: Speed): Duration =
    Duration.fromMilliseconds(Math.round(meters() / speed.ms() * 1000.0))

/**
 * Average speed over this distance in the given time.
 */
operator fun Length.div(duration: Duration): Speed =
    Speed.fromMs(meters() / (duration.milliseconds() / 1000.0))
