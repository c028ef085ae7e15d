/*
 * Holds a time span as a Long of milliseconds, with whole-unit readers, arithmetic that returns
 * new Duration values, and factories from other units. Every result goes through the private
 * constructor, so any value comes from a factory, ZERO or an operator.
 */
package net.ixdavel.multiplatform.core.units

import net.ixdavel.multiplatform.core.Freezable

/**
 * A span of time held in whole milliseconds.
 */
data class Duration private constructor(private val millis: Long) : Freezable(), Comparable<Duration>,
    net.ixdavel.multiplatform.core.Serializable {
    init {
        freezeObject()
    }

    fun milliseconds(): Long = millis
    /**
     * Integer division truncates toward zero: 1999 ms gives 1 second and -1500 ms gives -1.
     */
    fun seconds(): Long = millis / MILLIS_PER_SECOND
    fun minutes(): Long = millis / MILLIS_PER_MINUTE
    fun hours(): Long = millis / MILLIS_PER_HOUR

    fun inWholeMilliseconds(): Long = millis
    fun inWholeSeconds(): Long = seconds()
    fun inWholeMinutes(): Long = minutes()
    fun inWholeHours(): Long = hours()

    operator fun plus(other: Duration): Duration = Duration(millis + other.millis)
    operator fun minus(other: Duration): Duration = Duration(millis - other.millis)
    /**
     * Rounds to the nearest millisecond with Math.round, so 5 ms times 0.5 (2.5) becomes 3 ms.
     */
    operator fun times(factor: Double): Duration = Duration(Math.round(millis * factor))
    /**
     * Long arithmetic: a product beyond the Long range wraps without an error.
     */
    operator fun times(factor: Int): Duration = Duration(millis * factor)
    operator fun div(divisor: Double): Duration = Duration(Math.round(millis / divisor))
    /**
     * Integer division truncates: 7 ms divided by 2 gives 3 ms; a zero divisor throws
     * ArithmeticException.
     */
    operator fun div(divisor: Int): Duration = Duration(millis / divisor)
    /**
     * Returns a plain ratio; dividing by a zero Duration gives Infinity, or NaN when both are
     * zero, rather than throwing.
     */
    operator fun div(other: Duration): Double = millis.toDouble() / other.millis
    operator fun unaryMinus(): Duration = Duration(-millis)

    /**
     * Orders by the millisecond count, so negative spans sort before ZERO.
     */
    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)

    override fun toString(): String = "Duration(${millis}ms)"

    companion object {
        private const val MILLIS_PER_SECOND = 1000L
        private const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
        private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE

        val ZERO = Duration(0)

        /**
         * A fractional Number is truncated by toLong, so 2.7 gives 2 ms.
         */
        fun fromMilliseconds(milliseconds: Number): Duration = Duration(milliseconds.toLong())
        /**
         * Truncation happens before scaling: 1.9 seconds becomes 1000 ms, not 1900.
         */
        fun fromSeconds(seconds: Number): Duration = Duration(seconds.toLong() * MILLIS_PER_SECOND)
        fun fromMinutes(minutes: Number): Duration = Duration(minutes.toLong() * MILLIS_PER_MINUTE)
        fun fromHours(hours: Number): Duration = Duration(hours.toLong() * MILLIS_PER_HOUR)
    }
}
