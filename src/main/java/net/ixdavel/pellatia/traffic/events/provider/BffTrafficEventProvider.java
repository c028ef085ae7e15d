/*
 * Fetches traffic events around a location from a backend HTTP service and turns them into
 * TrafficEvent objects. getTrafficEvents builds the query URL with createUrl, wraps it in a plain
 * GET with buildRequest, and runs it synchronously on the injected OkHttpClient. A 200 body goes
 * to convertResult, which parses the JSON with Gson and leaves field mapping to
 * TrafficEventDtoConverter. The only state is the config and client, both set once in the
 * constructor.
 */
package net.ixdavel.pellatia.traffic.events.provider;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.core.infrastructure.BffConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.traffic.events.TrafficEvent;
import net.ixdavel.pellatia.traffic.events.provider.converter.TrafficEventDtoConverter;
import net.ixdavel.pellatia.traffic.events.provider.dto.ResponseDto;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("HardcodedFileSeparator")
public class BffTrafficEventProvider implements TrafficEventProvider {

    private static final String TAG = "BffTrafficEventProvider";

    public static final String LAST_UPDATE_TIME = "lastUpdateTime";

    public static final String TRAFFIC_EVENT_PATH = "/v2/traffic-events";

    private static final String LOCATION = "loc";

    private static final String DISTANCE = "dis";

    private final BffConfig bffConfig;

    private final OkHttpClient client;

    public BffTrafficEventProvider(BffConfig bffConfig, OkHttpClient client) {
        this.bffConfig = bffConfig;
        this.client = client;
    }

    @Override
    public List<TrafficEvent> getTrafficEvents(
            LatLng location, Length radius, long lastUpdateTime)
            throws IOException {
        Request request = buildRequest(createUrl(location, radius, lastUpdateTime));

        // Try-with-resources closes the response and its body on every branch, including after
        // conversion and when the IOException is thrown.
        try (Response response = client.newCall(request).execute()) {

            switch (response.code()) {
                case 200:
                    return convertResult(response);
                // A server error yields an empty list instead of an exception, so callers see no
                // events; any status other than 200 and 500 raises an IOException carrying the
                // HTTP reason phrase.
                case 500: //Accept 500 error code
                    return Collections.emptyList();
                default:
                    throw new IOException(response.message());
            }
        }
    }

    private List<TrafficEvent> convertResult(Response response) throws IOException {
        // The whole body is read into a string before parsing; entity.body, the event array, is
        // then passed as the varargs argument of the converter.
        String input = StringUtils.inputStreamToString(response.body().byteStream());
        ResponseDto entity = new Gson().fromJson(input, ResponseDto.class);
        return TrafficEventDtoConverter.toTrafficEvents(entity.body);
    }

    private HttpUrl createUrl(LatLng location, Length radius, long lastUpdateTime) {

        // Longitude comes before latitude in the loc value, and the radius is truncated to whole
        // kilometres: lat 48.1, lng 11.5 and radius 5.7 km give loc=[11.5,48.1] and dis=5km.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(bffConfig.getServiceUrl() + TRAFFIC_EVENT_PATH)
                                            .newBuilder()
                                            .addEncodedQueryParameter(
                                                    LOCATION, String.format("[%s,%s]",
                                                            location.getLongitude(),
                                                            location.getLatitude()))
                                            .addEncodedQueryParameter(DISTANCE,
                                                    String.format("%dkm",
                                                            (int) radius.kilometers()));

        // A lastUpdateTime of zero or less leaves the parameter out entirely.
        if (lastUpdateTime > 0) {
            urlBuilder.addEncodedQueryParameter(LAST_UPDATE_TIME, String.valueOf(lastUpdateTime));
        }


        return urlBuilder.build();
    }

    private Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(url).get().build();
    }
}
