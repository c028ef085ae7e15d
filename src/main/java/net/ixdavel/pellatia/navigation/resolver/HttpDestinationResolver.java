/*
 * Resolves a destination reference into a Routable by calling an HTTP endpoint with basic
 * authentication and reading the JSON reply into DestinationDto. resolve blocks on the network
 * call, then wraps the DTO in an anonymous Routable whose getters read from it. Any status other
 * than 200 becomes an IOException.
 */
package net.ixdavel.pellatia.navigation.resolver;

import com.google.gson.Gson;

import java.io.IOException;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.infrastructure.HttpClient;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDestinationResolver implements DestinationResolver, HttpClient {
    /**
     * Name of the query parameter that carries the destination reference.
     */
    public static final String DESINATION_ID = "desinationId";

    private static final String URL = "https://api.navigation.example/ios-navigation-bff/v1/managedPlaces/fair_venue";
    private final PellatiaConfig mConfig;
    private final OkHttpClient mClient;

    public HttpDestinationResolver(PellatiaConfig config, OkHttpClient mClient) {
        this.mConfig = config;
        this.mClient = mClient;
    }

    @Override
    public Routable resolve(String destinationRef) throws Exception {
        DestinationDto destinationDto = getServerResponse(destinationRef);
        return convertToRoutable(destinationDto);
    }

    private Routable convertToRoutable(DestinationDto destinationDto) {
        // The getters read the DTO on each call, so getLatLng builds a new LatLng every time.
        // Coordinates come from routingLocation, not placeLocation.
        return new Routable() {
            @Override
            public LatLng getLatLng() {
                return new LatLng(
                        destinationDto.body.routingLocation.latitude,
                        destinationDto.body.routingLocation.longitude
                );
            }

            @Override
            public String getLabel() {
                return destinationDto.body.title;
            }

            @Override
            public String getId() {
                return destinationDto.body.id;
            }

            @Override
            public String getDestinationStreetName() {
                // The DTO carries no street name, so this is always null.
                return null;
            }
        };
    }

    private DestinationDto getServerResponse(String destinationId) throws Exception {
        // addEncodedQueryParameter treats destinationId as already percent-encoded, so callers
        // should pass it encoded.
        HttpUrl httpUrl = HttpUrl.parse(URL)
                .newBuilder()
                .addEncodedQueryParameter(DESINATION_ID, destinationId)
                .build();

        Request request = buildRequest(httpUrl);

        // This is a synchronous call: resolve blocks the calling thread until the response
        // arrives.
        Response response = mClient.newCall(request).execute();

        // Only exactly 200 counts as success, so a 204, for example, also throws. On failure the
        // response is closed and its status message becomes the exception text.
        if (response.code() == 200) {
            String body = response.body().string();
            return new Gson().fromJson(body, DestinationDto.class);
        } else {
            response.close();
            throw new IOException(response.message());
        }
    }

    private Request buildRequest(HttpUrl httpUrl) {
        return new Request.Builder()
                .url(httpUrl)
                .header("Authorization", Credentials.basic(
                        mConfig.getCredentials().getUsername(),
                        mConfig.getCredentials().getPassword()
                ))
                .get().build();
    }

    /**
     * Gson target that mirrors the JSON reply. Of its fields, only id, title and routingLocation
     * are read in this class.
     */
    public class DestinationDto {
        public Body body;

        public class Body {
            public String id;
            public String title;
            public Location placeLocation;
            // Location used as the routing target.
            public Location routingLocation;

            public class Location {
                Double latitude;
                Double longitude;
            }
        }
    }
}
