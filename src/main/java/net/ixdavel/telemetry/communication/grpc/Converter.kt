/*
 * Builds the protobuf Probe sent over gRPC from the model Probe. Required fields are copied
 * directly. Accuracy, altitude, heading and speed are wrapped in DoubleValue and set only when
 * present, so absent values stay unset on the wire. Tags become additional-data entries keyed by
 * tag name, with the value slot chosen by the value's runtime type.
 */
package net.ixdavel.telemetry.communication.grpc

import ixdavel.traffic.probe.input.v1.ProbeService
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.telemetry.model.Probe

object Converter {

    fun convert(probe: Probe, timeZoneOffset: Int): ProbeService.Probe {
        // The main timestamp is the moment of conversion, while the creation timestamp keeps the
        // probe's own time; both carry the same caller-supplied offset.
        val builder = ProbeService.Probe.newBuilder()
            .setLatitudeInDegrees(probe.position.latitude)
            .setLongitudeInDegrees(probe.position.longitude)
            .setSessionId(probe.sessionId)
            .setOriginatorId(probe.originatorId)
            .setDeviceId(probe.deviceId)
            .setSoftwareId(probe.softwareId)
            .setSoftwareVersion(probe.softwareVersion)
            .setTelemetryVersion("1.1.7")
            .setTimezoneOffsetSeconds(timeZoneOffset)
            .setTimestampUnixUtcMs(System.currentTimeMillis())
            .setCreationTimestampUnixUtcMs(probe.timestamp)
            .setCreationTimezoneOffsetSeconds(timeZoneOffset)

        probe.accuracy?.let {
            builder.setAccuracyHorizontalInMeters(ProbeService.DoubleValue.newBuilder().setValue(it.meters))
            builder.setAccuracyVerticalInMeters(ProbeService.DoubleValue.newBuilder().setValue(it.meters))
        }
        probe.altitude?.let {
            builder.setAltitudeInMeters(ProbeService.DoubleValue.newBuilder().setValue(it.meters))
        }
        probe.heading?.let {
            builder.setHeadingInDegrees(ProbeService.DoubleValue.newBuilder().setValue(it.toDouble()))
        }
        probe.speed?.let {
            builder.setSpeedInMps(ProbeService.DoubleValue.newBuilder().setValue(it.metersPerSecond))
        }

        // A Float is widened to the double slot, so the accelerometer variance tag arrives as a
        // double and its count as an int. Any other type, Boolean included, is logged and left out
        // instead of failing the whole conversion.
        probe.tags.forEach {
            val tagName = it.key
            when (val value = it.value) {
                is String -> builder.putAdditionalData(tagName, ProbeService.Primitive.newBuilder().setStringValue(value).build())
                is Int -> builder.putAdditionalData(tagName, ProbeService.Primitive.newBuilder().setIntValue(value).build())
                is Long -> builder.putAdditionalData(tagName, ProbeService.Primitive.newBuilder().setLongValue(value).build())
                is Double -> builder.putAdditionalData(tagName, ProbeService.Primitive.newBuilder().setDoubleValue(value).build())
                is Float -> builder.putAdditionalData(tagName, ProbeService.Primitive.newBuilder().setDoubleValue(value.toDouble()).build())
                else -> GMLog.w("tag [" + it.key + "] contains unsupported value of type [" + it.value.javaClass.name + "] - only primitives allowed")
            }
        }

        return builder.build()
    }
}
