package net.ixdavel.pellatia.core.logger.connector;

import java.io.IOException;

import net.ixdavel.pellatia.core.logger.LoggingConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts each log entry (JSON) to the backend's logging service. The client it is given adds
 * authentication and gzip compression; any answer other than 2xx is an IOException.
 */
public class GzipBffLoggingClient implements LoggingClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final LoggingConfig loggingConfig;
    private final OkHttpClient okHttpClient;

    public GzipBffLoggingClient(LoggingConfig loggingConfig, OkHttpClient okHttpClient) {
        this.loggingConfig = loggingConfig;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void write(String data) throws IOException {
        Request request = new Request.Builder()
                .url(loggingConfig.getLoggingServiceUrl())
                .post(RequestBody.create(JSON, data))
                .build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Logging failed with HTTP " + response.code());
            }
        }
    }
}
