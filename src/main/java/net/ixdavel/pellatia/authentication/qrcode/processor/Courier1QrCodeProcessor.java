/*
 * Runs the first QR code format: the scanned text is decoded by the injected QrCodeDecoder, and
 * the resulting JSON string is passed to AuthenticationController.authenticateWithJSONString.
 * Outcomes go to an optional QrCodeListener. This class only fires onUnlockSuccessful or
 * onUnlockFailed and never onProcessing.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor;

import net.ixdavel.pellatia.authentication.qrcode.processor.decoder.QrCodeDecoder;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.security.AuthenticationController;

public class Courier1QrCodeProcessor implements QrCodeProcessor {
    private QrCodeListener mQrCodeListener;
    private AuthenticationController mAuthenticationController;
    private QrCodeDecoder mQrCodeDecoder;

    public Courier1QrCodeProcessor(AuthenticationController authenticationController, QrCodeDecoder decoder) {
        mAuthenticationController = authenticationController;
        mQrCodeDecoder = decoder;
    }

    /**
     * The work is synchronous, and success fires only after authentication returns. Any exception
     * from decoding or authenticating is caught and passed to the listener instead of being
     * thrown.
     */
    @Override
    public void processContent(String content) {
        try {
            String repeatedCredentialJson = decryptContent(content);
            mAuthenticationController.authenticateWithJSONString(repeatedCredentialJson);
            fireSuccessListener();
        } catch (Exception e) {
            fireFailedListener(e);
        }
    }

    private String decryptContent(String content) throws Exception {
       return mQrCodeDecoder.decode(content);
    }

    @Override
    public void setQrCodeListener(QrCodeListener listener) {
        mQrCodeListener = listener;
    }

    /**
     * Returns true only when decoding throws nothing and StringUtils.isNullOrEmpty reports false
     * for the decoded text.
     */
    @Override
    public boolean isQrCodeValid(String content) {
        try {
            return !StringUtils.isNullOrEmpty(decryptContent(content));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With no listener set, the outcome is dropped silently.
     */
    private void fireFailedListener(Exception e) {
        if (mQrCodeListener != null) {
            mQrCodeListener.onUnlockFailed(e);
        }
    }

    private void fireSuccessListener() {
        if (mQrCodeListener != null) {
            mQrCodeListener.onUnlockSuccessful();
        }
    }
}
