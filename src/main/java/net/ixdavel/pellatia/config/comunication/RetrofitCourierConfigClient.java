/*
 * Fetches a courier configuration over HTTP with Retrofit. The Client created from the given
 * Retrofit instance issues a GET with customer and depot as query parameters. Gson fills a private
 * DTO from the response body, and getCourierConfig copies that DTO into a CourierConfig.
 */
package net.ixdavel.pellatia.config.comunication;

import com.google.gson.annotations.SerializedName;

import net.ixdavel.pellatia.config.repo.CourierConfig;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetrofitCourierConfigClient implements CourierConfigClient {
    private final Client client;

    public RetrofitCourierConfigClient(Retrofit retrofit) {
        client = retrofit.create(Client.class);
    }

    @Override
    public CourierConfig getCourierConfig(String customerId, String depotId) throws Exception {
        // Executes the call synchronously, blocking the calling thread until the response arrives;
        // the identifiers in the result come from the arguments, not from the response.
        CourierConfigDto courierConfigDto = client.getCourierConfig(customerId, depotId).execute().body();
        return new CourierConfig(
                customerId,
                depotId,
                courierConfigDto.textTourSearch,
                courierConfigDto.minBarcodeVerificationLength,
                courierConfigDto.scanTourSearch,
                courierConfigDto.lockTourOrder
        );
    }

    /**
     * Each field maps the JSON key of the same name; when the response has no
     * minBarcodeVerificationLength, Gson leaves it null.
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


    public interface Client {
        @GET("/v1/courier/config")
        Call<CourierConfigDto> getCourierConfig(
                @Query("customerId") String customerId,
                @Query("depotId") String depotId);
    }
}
