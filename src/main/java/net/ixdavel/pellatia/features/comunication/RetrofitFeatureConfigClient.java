/*
 * Fetches the courier feature config over HTTP through a Retrofit-generated interface and maps the
 * JSON DTO onto FeatureConfig. The call runs synchronously on the caller's thread, so callers must
 * stay off the main thread.
 */
package net.ixdavel.pellatia.features.comunication;

import com.google.gson.annotations.SerializedName;

import net.ixdavel.pellatia.features.repo.FeatureConfig;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetrofitFeatureConfigClient implements FeatureConfigClient {
    private final Client client;

    public RetrofitFeatureConfigClient(Retrofit retrofit) {
        this.client = retrofit.create(Client.class);
    }

    @Override
    public FeatureConfig getFeatureConfig(String customerId, String depotId) throws Exception {
        // execute() blocks until the response arrives. For a non-2xx response, body() is null, and
        // the next field read then throws NullPointerException, which reaches the caller through
        // the throws clause.
        CourierConfigDto configDto = client.getCourierConfig(customerId, depotId).execute().body();

        return new FeatureConfig(customerId,
                                 depotId,
                                 configDto.textTourSearch,
                                 configDto.minBarcodeVerificationLength,
                                 configDto.scanTourSearch,
                                 configDto.lockTourOrder);
    }

    public interface Client {
        /**
         * The leading slash makes the path absolute, so it replaces any path part of the base URL
         * instead of being appended to it.
         */
        @GET("/v1/courier/config")
        Call<CourierConfigDto> getCourierConfig(@Query("customerId") String customerId,
                                                @Query("depotId") String depotId);
    }

    /**
     * Booleans absent from the JSON keep Gson's default of false. The Integer stays null when
     * absent, and that null is passed into FeatureConfig unchanged.
     */
    private static class CourierConfigDto {
        @SerializedName("textTourSearch")
        boolean textTourSearch;

        @SerializedName("minBarcodeVerificationLength")
        Integer minBarcodeVerificationLength;

        @SerializedName("scanTourSearch")
        boolean scanTourSearch;

        @SerializedName("lockTourOrder")
        boolean lockTourOrder;
    }
}
