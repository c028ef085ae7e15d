/*
 * Holds a beacon lookup response: the beacons found, a location and a radius. The nested beacon
 * and location classes call freezeObject from init as each one is built; the outer response class
 * does not.
 */
package net.ixdavel.multiplatform.beacon.info.provider.dto

import net.ixdavel.multiplatform.core.Freezable

data class BeaconInfoResponseDto(
        var beacons: List<BeaconDto>,
        var location: BeaconDto.LocationDto,
        var radius: Int
) {

    class BeaconDto(
            var location: LocationDto,
            var uuid: String,
            var major: Int,
            var minor: Int,
            var level: Int
    ) : Freezable() {
        init {
            freezeObject()
        }

        data class LocationDto(
                var altitude: Double,
                var latitude: Double,
                var longitude: Double
        ) : Freezable() {
            init {
                freezeObject()
            }
        }
    }

}
