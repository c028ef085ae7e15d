/*
 * Fetches the feature flag map through a Retrofit service interface. Each read of features makes a
 * fresh synchronous call that blocks the calling thread, with no caching between reads. Any
 * exception thrown is logged, and the read then returns an empty map.
 */
package net.ixdavel.pellatia.thesis.features.provider

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.feature.usercount.R
import net.ixdavel.pellatia.persistence.PreferenceManager

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class RetrofitFeaturesProvider(
    private val retrofitProvider: RetrofitProvider
) : FeaturesProvider {

    override val features: Map<String, Boolean>
        get() {
            return try {
                retrieveTestableFeatures()
            } catch (exception: Exception) {
                GMLog.e(exception)
                emptyMap()
            }
        }

    private fun retrieveTestableFeatures(): Map<String, Boolean> {
        // The stored setting is sent as the enableAllFeatures query parameter. A response with no
        // body, such as one with a non-2xx status, yields an empty map.
        return retrofitProvider.getAvailableFeatures(PreferenceManager.getBoolean(R.string.settings_activate_all_server_features))
            .execute()
            .body()
            ?.let { response -> response.body.features }
            ?: emptyMap()
    }

    interface RetrofitProvider {

        @GET("/v1/features/available")
        fun getAvailableFeatures(@Query(
            value = "enableAllFeatures",
        ) enableAllFeatures: Boolean): Call<Body>

        // region Supportive classes
        data class Body(
            val body: ResponseDto
        )

        /**
         * The response nests the map one level down, so it is read as body.features.
         */
        data class ResponseDto(
            val features: Map<String, Boolean>
        )
        // endregion
    }
}
