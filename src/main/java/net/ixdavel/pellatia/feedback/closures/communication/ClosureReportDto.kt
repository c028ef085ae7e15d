/*
 * Wire form of a closure report, serialized by Gson; each @SerializedName fixes the JSON key, so
 * renaming a property leaves the payload unchanged.
 */
package net.ixdavel.pellatia.feedback.closures.communication

import com.google.gson.annotations.SerializedName
import net.ixdavel.pellatia.core.GeoJson
import java.io.Serializable

data class ClosureReportDto(
        @SerializedName("id")
        val id: String,
        @SerializedName("timeStamp")
        val timeStamp: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("line")
        val line: GeoJson.LineString,
        @SerializedName("instanceId")
        val instanceId: String,
        @SerializedName("reason")
        val reason: Long,
        @SerializedName("duration")
        val duration: Int) : Serializable
