/*
 * Downloads an image from the BFF shared-files endpoint with OkHttp and decodes it into a Bitmap.
 * The base URL is the configured service URL plus a fixed path. The file id goes in the path query
 * parameter, and width and height are appended when the options allow. The call is synchronous and
 * blocks the calling thread until the response arrives.
 */
package net.ixdavel.pellatia.android.base.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import net.ixdavel.pellatia.core.infrastructure.BffConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BffImageProvider implements ImageProvider {

    private static final String PATH = "/v1/files/shared";

    private static final String IMAGE_PATH = "path";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";

    private BffConfig config;
    private OkHttpClient client;

    public BffImageProvider(BffConfig config, OkHttpClient client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public Bitmap getImage(String fileId) throws IOException {
        // Null options means no size parameters are sent.
        return getImage(fileId, null);
    }

    @Override
    public Bitmap getImage(String fileId, Options options) throws IOException {
        HttpUrl.Builder urlBuilder = HttpUrl
                .parse(config.getServiceUrl() + PATH)
                .newBuilder()
                .addQueryParameter(IMAGE_PATH, fileId);

        attachOptions(options, urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        Response response = client.newCall(request).execute();

        // The body is closed in finally even if decoding throws; decodeStream returns null when
        // the bytes are not a decodable image.
        try {
            return BitmapFactory.decodeStream(response.body().byteStream());
        } finally {
            response.body().close();
        }
    }

    @Override
    public Source getSource() {
        return Source.ONLINE;
    }

    private void attachOptions(Options options, HttpUrl.Builder urlBuilder) {
        // Size is sent only when both values are zero or more. For example, Options(100, 200) adds
        // width=200&height=100, while a negative value on either side leaves both out.
        if (options != null && options.getHeight() >= 0 && options.getWidth() >= 0) {
            urlBuilder.addEncodedQueryParameter(WIDTH, String.valueOf(options.getWidth()));
            urlBuilder.addEncodedQueryParameter(HEIGHT, String.valueOf(options.getHeight()));
        }
    }
}
