/*
 * Fetches beacon info for a request from an HTTP endpoint and turns the JSON answer into at most
 * one BeaconInfo group. getBeaconsAsync hands the blocking Retrofit call to the injected executor,
 * so the callback runs on an executor thread, not in the caller. Gson parses the body into
 * BeaconInfoDto, and convert maps it into the model, dropping beacons of level 0 or 1 unless the
 * matching debug preference in PreferenceManager is on.
 */
package net.ixdavel.pellatia.location.beacon.provider

import com.google.gson.annotations.SerializedName
import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.feature.beacon.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.Executor

class RetrofitBeaconInfoProvider(
    private val client: RetrofitProvider,
    private val executor: Executor
) : BeaconInfoProvider {
    /**
     * Retrofit leaves a null id out of the query string, so the server is then asked by position
     * alone.
     */
    interface RetrofitProvider {
        @GET("v2/beacons")
        fun getBeacons(@Query("id") id: String?, @Query("longitude") longitude: Double,
                       @Query("latitude") latitude: Double): Call<BeaconInfoDto>
    }

    /**
     * Gson target for the response body; radius is a whole number that convert reads as metres.
     */
    data class BeaconInfoDto(
        @SerializedName("beacons")
        val beacons: List<BeaconDto>,
        @SerializedName("location")
        val position: GeoPositionDto,
        @SerializedName("radius")
        val radius: Int
    ) {
        data class BeaconDto(
            @SerializedName("uuid")
            val uuid: String,
            @SerializedName("major")
            val major: Int,
            @SerializedName("minor")
            val minor: Int,
            @SerializedName("level")
            val level: Int,
            @SerializedName("location")
            val location: GeoPositionDto
        )

        data class GeoPositionDto(
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
            @SerializedName("altitude")
            val altitude: Double
        )
    }

    override fun getBeaconsAsync(
        beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest,
        callback: BeaconInfoProvider.BeaconInfoRequestCallback
    ) {
        executor.execute {
            val call = client.getBeacons(beaconInfoRequest.id, beaconInfoRequest.latLng.longitude, beaconInfoRequest.latLng.latitude)
            try {
                // Blocks this executor thread until the server answers; network errors throw and
                // land in the catch below.
                val response = call.execute()
                // Runs before the status check: for an error status such as 404, Retrofit returns
                // a null body, which convert turns into an empty list, so a 404 reaches onSuccess
                // with no groups.
                val result = convert(beaconInfoRequest, response.body())
                GMLog.d("${result.size} beacon info loaded")
                // A 404 means the server knows no beacons near the position, an empty answer like
                // an empty list. Other error statuses are reported through onFailed with the code.
                if (response.isSuccessful || response.code() == 404) {
                    callback.onSuccess(result)
                } else {
                    callback.onFailed(Exception("No beacon info received, HTTP ${response.code()}"))
                }
            } catch (exception: Exception) {
                // Failures from execute and from convert alike are logged here and passed to
                // onFailed.
                GMLog.e(exception)
                callback.onFailed(exception)
            }
        }
    }

    private fun convert(beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest, response: BeaconInfoDto?): List<BeaconInfo> {
        return response?.let { beaconInfoResponse ->
            listOf(
                BeaconInfo(id = beaconInfoRequest.id ?: beaconInfoResponse.beacons.firstOrNull()?.uuid ?: "",
                    scanArea = BeaconInfo.ScanArea(
                        latLng = LatLng(beaconInfoResponse.position.latitude, beaconInfoResponse.position.longitude),
                        radius = Length.fromMeters(beaconInfoResponse.radius.toDouble())
                    ),
                    beacons = beaconInfoResponse.beacons.mapNotNull { beacon ->
                        if (((beacon.level == 0) && !PreferenceManager.getBoolean(R.string.key_settings_debug_beacon_use_level_zero))
                            || ((beacon.level == 1) && !PreferenceManager.getBoolean(R.string.key_settings_debug_beacon_use_level_one))) {
                            null
                        } else {
                            BeaconInfo.Beacon(
                                latLng = LatLng(beacon.location.latitude, beacon.location.longitude),
                                uuid = beacon.uuid,
                                major = beacon.major,
                                minor = beacon.minor,
                                altitude = Length.fromMeters(beacon.location.altitude),
                                level = beacon.level
                            )
                        }
                    }
                ))
        } ?: listOf()
    }
}
