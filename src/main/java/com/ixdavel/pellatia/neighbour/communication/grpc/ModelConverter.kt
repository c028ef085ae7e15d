/*
 * Maps between the gRPC nearest-neighbour messages and the app's core models in both directions.
 * Incoming LivePosition messages become Neighbour records, and the device's own Location becomes
 * the outgoing protobuf Location placed in each request's trail.
 */
package com.ixdavel.pellatia.neighbour.communication.grpc

import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

internal object ModelConverter {

    /**
     * Every field is read unconditionally. Protobuf getters return default instances for unset
     * message fields, so a missing heading or speed arrives as 0 rather than null. The message
     * type becomes the Location provider, and softwareId becomes applicationId.
     */
    fun convert(livePosition: NearestNeighbourOuterClass.LivePosition): NearestNeighbourRepository.Neighbour {
        return NearestNeighbourRepository.Neighbour(
            sessionId = livePosition.sessionId,
            location = Location(
                provider = livePosition.type,
                timestamp = livePosition.timestampMs,
                latLng = LatLng(livePosition.location.position.lat, livePosition.location.position.lng),
                heading = livePosition.location.heading.degrees.toDouble(),
                speed = Speed.fromMs(livePosition.location.speed.metersPerSecond)
            ),
            timeToLive = Duration.fromMilliseconds(livePosition.timeToLiveMs),
            source = livePosition.source,
            applicationId = livePosition.softwareId
        )
    }

    /**
     * Position is always set. Accuracy, altitude, heading and speed are set only when present on
     * the Location; otherwise they stay unset in the message, so the receiver can tell them apart
     * from zero.
     */
    fun convert(location: Location): NearestNeighbourOuterClass.Location {
        val locationBuilder = NearestNeighbourOuterClass.Location.newBuilder()
        locationBuilder.setPosition(
            NearestNeighbourOuterClass.GeoLocation.newBuilder()
                .setLat(location.latLng.latitude).setLng(location.latLng.longitude)
        )

        location.accuracy?.let {
            locationBuilder.setAccuracy(
                NearestNeighbourOuterClass.Length.newBuilder().setMeters(it.inMeters())
            )
        }

        location.altitude?.let {
            locationBuilder.setAltitude(
                NearestNeighbourOuterClass.Length.newBuilder().setMeters(it.inMeters())
            )
        }

        location.heading?.let {
            locationBuilder.setHeading(
                NearestNeighbourOuterClass.Angle.newBuilder().setDegrees(it.toDouble())
            )
        }

        location.speed?.let {
            locationBuilder.setSpeed(
                NearestNeighbourOuterClass.Speed.newBuilder().setMetersPerSecond(it.inMs())
            )
        }

        return locationBuilder.build()
    }

}
