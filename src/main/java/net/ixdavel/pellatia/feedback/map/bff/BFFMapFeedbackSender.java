/*
 * Sends a map feedback item to a backend as a JSON POST. The item becomes a MapFeedbackItemDTO
 * whose image is read from disk, re-encoded as JPEG and Base64 encoded. Gson serializes it, and
 * the call executes synchronously on the calling thread. Network errors and non-200 responses
 * become SendFeedbackFailedException, while an unreadable image becomes
 * SendFeedbackFailedFileException so callers can tell the two apart.
 */
package net.ixdavel.pellatia.feedback.map.bff;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import net.ixdavel.pellatia.core.communication.CallCreator;
import net.ixdavel.pellatia.core.infrastructure.BffConfig;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedFileException;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackCategory;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BFFMapFeedbackSender implements IMapFeedbackClient {

    private static final String TAG = "BFFMapFeedbackSender";

    private final BffConfig bffConfig;
    private final OkHttpClient client;

    public BFFMapFeedbackSender(BffConfig bffConfig, OkHttpClient client) {
        this.bffConfig = bffConfig;
        this.client = client;
    }

    @Override
    public void sendFeedback(MapFeedbackItem mapFeedbackItem) throws SendFeedbackFailedException {
        try {
            //Build request
            final HttpUrl url = HttpUrl.parse(bffConfig.getServiceUrl() + "/v1/mapFeedback");
            // Building the request also reads and encodes the image, so decode failures surface
            // here as IllegalArgumentException.
            final Request request = buildRequest(url, mapFeedbackItem);

            //Execute request
            final Call call = CallCreator.create(client, request);
            try (final Response response = call.execute()) {

                // Only exactly 200 counts as success. For example, 201 or 204 is treated as a
                // failure and reported with the HTTP status message.
                if (response.code() != 200) {
                    throw new IOException(response.message());
                }
            }

        } catch (IOException e) {
            // Transport errors and bad status codes both end here and are rethrown as the checked
            // failure carrying the item. The original cause is logged but not attached.
            GMLog.e(TAG, "couldn't send map feedback");
            GMLog.e(e);
            throw new SendFeedbackFailedException(mapFeedbackItem);
        } catch (IllegalArgumentException e) {
            // The image could not be read. The controller then resends the feedback without it.
            GMLog.e(e);
            throw new SendFeedbackFailedFileException(mapFeedbackItem);
        }
    }

    private static Request buildRequest(HttpUrl httpUrl, MapFeedbackItem mapFeedbackItem) {
        return new Request.Builder()
                .url(httpUrl)
                .post(createJsonRequestBody(mapFeedbackItem))
                .build();
    }

    private static RequestBody createJsonRequestBody(MapFeedbackItem mapFeedbackItem) {
        final Gson gson = new Gson();
        final MapFeedbackItemDTO mapFeedbackItemDTO = toMapFeedbackItemDTO(mapFeedbackItem);
        // Gson omits null fields by default, so feedback without an image has no image key in the
        // JSON.
        final String mapFeedbackItemJSON = gson.toJson(mapFeedbackItemDTO);
        return RequestBody.create(MediaType.parse("application/json"), mapFeedbackItemJSON);
    }

    private static MapFeedbackItemDTO toMapFeedbackItemDTO(MapFeedbackItem mapFeedbackItem) {
        final String encodedImage = base64EncodeImage(mapFeedbackItem.getImagePath());
        String[] feedbackCategories = getFeedbackCategoriesStringArray(mapFeedbackItem.getFeedbackCategories());
        return new MapFeedbackItemDTO(
                mapFeedbackItem.getFeedbackMessage(),
                encodedImage,
                mapFeedbackItem.getJsonContent(),
                feedbackCategories,
                mapFeedbackItem.getEmail());
    }

    private static String base64EncodeImage(String imagePath) {
        // Feedback without an image path is sent as text only.
        if (imagePath == null) {
            return null;
        }
        // decodeFile returns null for a missing or non-image file. That is turned into
        // IllegalArgumentException, which sendFeedback maps to the file-specific failure.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            throw new IllegalArgumentException("couldn't decode image " + imagePath);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Re-encodes at full JPEG quality whatever the source format was, so the payload can be
        // larger than the original file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT inserts line breaks into the output, and they end up inside the JSON
        // string.
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    private static String[] getFeedbackCategoriesStringArray(List<MapFeedbackCategory> mapFeedbackCategories) {
        // Keeps list order: two categories give a two-element array of their name() strings, and
        // an empty list gives an empty array.
        String[] feedbackCategoriesStringArray = new String[mapFeedbackCategories.size()];
        for (int i = 0; i < mapFeedbackCategories.size(); i++) {
            MapFeedbackCategory mapFeedbackCategory = mapFeedbackCategories.get(i);
            feedbackCategoriesStringArray[i] = mapFeedbackCategory.name();
        }
        return feedbackCategoriesStringArray;
    }


}
