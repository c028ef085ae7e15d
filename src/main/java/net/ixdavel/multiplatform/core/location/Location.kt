/*
 * Describes a position fix as a coordinate plus optional altitude, heading, speed, accuracy and
 * floor level, along with the source provider and a timestamp. Equality and hashing cover all
 * eight fields.
 */
package net.ixdavel.multiplatform.core.location

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

open class Location (
        val provider: String = "no provider",
        val timestamp: Long = 0,
        val latLng: LatLng,
        val altitude: Length? = null,
        val heading: Double? = null,
        val speed: Speed? = null,
        val accuracy: Length? = null,
        /**
         * The floor level of the location
         */
        val level: Int? = null
): Freezable() {
    init {
        // Only an instance of exactly Location is frozen here. Subclass instances skip this call.
        if (this.javaClass == Location::class.java) freezeObject()
    }

    companion object {}

    /**
     * Copies field by field, so the copy shares references to latLng and the unit objects with the
     * source.
     */
    constructor(location: Location): this(
            location.provider, location.timestamp, location.latLng, location.altitude, location.heading, location.speed, location.accuracy, location.level
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means a subclass instance never equals a plain Location, even when
        // every field matches.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as Location

        if (provider != other.provider) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        if (latLng != other.latLng) {
            return false
        }
        if (altitude != other.altitude) {
            return false
        }
        if (heading != other.heading) {
            return false
        }
        if (speed != other.speed) {
            return false
        }
        if (accuracy != other.accuracy) {
            return false
        }
        if (level != other.level) {
            return false
        }

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme. A null field adds 0, and level
     * adds its own int value, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + latLng.hashCode()
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (level ?: 0)
        return result
    }
}
