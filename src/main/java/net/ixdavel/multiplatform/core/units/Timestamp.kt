/*
 * Wraps an immutable, kotlinx-serializable count of milliseconds since 1970. Seconds are converted
 * on the way in and out, Durations shift a Timestamp or measure the gap between two, and now()
 * reads the clock through Time.getCurrentTimeMs.
 */
package net.ixdavel.multiplatform.core.units

import kotlinx.serialization.Serializable
import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.time.Time
import kotlin.math.abs

@Serializable
data class Timestamp private constructor(private val millisecondsSince1970: Long) : Freezable(),
    net.ixdavel.multiplatform.core.Serializable {
    init {
        freezeObject()
    }

    fun wholeMilliseconds(): Long = millisecondsSince1970
    /**
     * Long division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
     */
    fun wholeSeconds(): Long = millisecondsSince1970 / SECONDS_TO_MILLISECONDS

    /**
     * This is a plain operator, not Comparable, so it supports < and > but not sorting functions
     * that need Comparable.
     */
    operator fun compareTo(other: Timestamp): Int {
        return millisecondsSince1970.compareTo(other.millisecondsSince1970)
    }

    /**
     * Returns the absolute difference between two Timestamps.
     *
     * @param other The Timestamp to compare with
     * @return A Duration representing the absolute time difference
     */
    fun delta(other: Timestamp): Duration {
        // The order of the two Timestamps does not matter: 1000 and 4000 ms give 3000 ms either
        // way.
        val differenceMillis = abs(this.millisecondsSince1970 - other.millisecondsSince1970)
        return Duration.fromMilliseconds(differenceMillis)
    }

    operator fun minus(other: Duration): Timestamp {
        return fromMilliseconds(
            millisecondsSince1970 - other.inWholeMilliseconds(),
        )
    }

    operator fun plus(other: Duration): Timestamp {
        return fromMilliseconds(
            millisecondsSince1970 + other.inWholeMilliseconds(),
        )
    }

    companion object {
        const val SECONDS_TO_MILLISECONDS = 1000

        fun fromMilliseconds(milliseconds: Long): Timestamp {
            return Timestamp(milliseconds)
        }

        fun fromSeconds(seconds: Long): Timestamp {
            // The Int constant is widened to Long, so 5 seconds becomes 5000 ms.
            return Timestamp(seconds * SECONDS_TO_MILLISECONDS)
        }

        fun now(): Timestamp {
            return fromMilliseconds(
                Time.getCurrentTimeMs(),
            )
        }
    }
}
