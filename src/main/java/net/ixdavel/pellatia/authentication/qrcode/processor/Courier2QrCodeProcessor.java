/*
 * Runs the second QR code format, a JSON array of four strings laid out as in the example below.
 * isQrCodeValid accepts the array only when its first element reads as the number 2.
 * processContent turns the other three elements into an ActivationRequest and hands it to
 * ActivationHandler with this object as the JobListener. The handler's start, failure and finish
 * callbacks then become onProcessing, onUnlockFailed and onUnlockSuccessful on the optional
 * QrCodeListener.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.ixdavel.pellatia.authentication.activation.ActivationHandler;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationResponse;

// Example activation data
// ["2", "username", "activation-key", "encrypted-temporary-password"]
public class Courier2QrCodeProcessor implements QrCodeProcessor, JobListener<Void, ActivationResponse> {
    /**
     * These are positions in the JSON array; element 0 is read only by isQrCodeValid.
     */
    private static final int VERSION = 0;
    private static final int USERNAME = 1;
    private static final int ACTIVATION_KEY = 2;
    private static final int ENCRYPTED_PASSWORD = 3;

    private static final int VALID_QR_CODE_VERSION = 2;

    private ActivationHandler activationHandler;
    private QrCodeListener qrCodeListener;

    public Courier2QrCodeProcessor(ActivationHandler activationHandler) {
        this.activationHandler = activationHandler;
    }

    /**
     * processContent does not check the version. JSON or index errors from parseContent are not
     * caught here, so they reach the caller rather than the listener.
     */
    @Override
    public void processContent(String content) {
        ActivationRequest activationRequest = parseContent(content);
        activationHandler.unlockWithActivationData(activationRequest, this);
    }

    private ActivationRequest parseContent(String content) {
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(content).getAsJsonArray();

        String username = jsonArray.get(USERNAME).getAsString();
        String activationKey = jsonArray.get(ACTIVATION_KEY).getAsString();
        String encryptedPassword = jsonArray.get(ENCRYPTED_PASSWORD).getAsString();

        return new ActivationRequest(username, activationKey, encryptedPassword);
    }

    @Override
    public void setQrCodeListener(QrCodeListener listener) {
        qrCodeListener = listener;
    }

    /**
     * With ["2", "u", "k", "p"], Gson reads the string "2" as the int 2, so the method returns
     * true. With ["1", ...] it returns false. Text that is not a JSON array, an empty array, or a
     * non-numeric first element throws, and the method returns false.
     */
    @Override
    public boolean isQrCodeValid(String content) {
        try {
            JsonParser parser = new JsonParser();
            int activationDataVersion = parser.parse(content).getAsJsonArray().get(VERSION).getAsInt();
            return activationDataVersion == VALID_QR_CODE_VERSION;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onStart(Void unused) {
        fireProcessingListener();
    }

    @Override
    public void onFailed(Exception e) {
        fireFailedListener(e);
    }

    /**
     * The ActivationResponse itself is not used; only the success notification is passed on.
     */
    @Override
    public void onFinished(ActivationResponse result) {
        fireSuccessListener();
    }

    private void fireFailedListener(Exception e) {
        if (qrCodeListener != null) {
            qrCodeListener.onUnlockFailed(e);
        }
    }

    private void fireProcessingListener() {
        if (qrCodeListener != null) {
            qrCodeListener.onProcessing();
        }
    }

    private void fireSuccessListener() {
        if (qrCodeListener != null) {
            qrCodeListener.onUnlockSuccessful();
        }
    }
}
