/*
 * Reads QR content that is a JSON array of version, username, activation key and encrypted
 * password, and accepts only version 2. Accepted content becomes an ActivationRequest passed to
 * the activation handler. The handler's callbacks are relayed to the QR listener as unlock success
 * or failure.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode.processor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;

public class Courier2QrCodeProcessor implements QrCodeProcessor {
    private static final int VALID_QR_CODE_VERSION = 2;

    /**
     * Positions within the JSON array, for example [2, "user", "key", "secret"] gives version 2
     * and username "user".
     */
    private static final int VERSION = 0;
    private static final int USERNAME = 1;
    private static final int ACTIVATION_KEY = 2;
    private static final int ENCRYPTED_PASSWORD = 3;

    private final ActivationHandler activationHandler;

    public Courier2QrCodeProcessor(ActivationHandler activationHandler) {
        this.activationHandler = activationHandler;
    }

    @Override
    public void processContent(String content, final QrCodeListener listener) {
        // The version is not checked here, because callers are expected to call isQrCodeValid
        // first. A non-array, or an array with fewer than four elements, throws an unchecked
        // exception out of this method.
        ActivationRequest activationRequest = parseContent(content);

        activationHandler.unlockWithActivationData(activationRequest, new ActivationHandler.ActivationListener() {
            @Override
            public void onSuccess() {
                listener.onUnlockSuccessful();
            }

            @Override
            public void onError(Exception exception) {
                listener.onUnlockFailed(exception);
            }
        });
    }

    private ActivationRequest parseContent(String content) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(content);

        JsonArray array = element.getAsJsonArray();

        String username = array.get(USERNAME).getAsString();
        String activationKey = array.get(ACTIVATION_KEY).getAsString();
        String encryptedPassword = array.get(ENCRYPTED_PASSWORD).getAsString();

        return new ActivationRequest(username, activationKey, encryptedPassword);
    }

    @Override
    public boolean isQrCodeValid(String content) {
        // Any parse or type failure leaves this false: "{}" fails getAsJsonArray, "[]" fails
        // get(0), ["x"] fails getAsInt, and [1, ...] parses but is rejected. Only element 0 is
        // checked, and ["2"] passes because getAsInt parses the string.
        boolean valid = false;

        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(content);

            JsonArray array = element.getAsJsonArray();
            int version = array.get(VERSION).getAsInt();

            valid = version == VALID_QR_CODE_VERSION;

        } catch (Exception e) {
        }

        return valid;
    }
}
