/*
 * Handler for one QR content format: isQrCodeValid tests whether content fits the format, and
 * processContent acts on it and reports the result through QrCodeListener.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode.processor;

public interface QrCodeProcessor {

    void processContent(String qrCodeContent, QrCodeListener qrCodeListener);

    boolean isQrCodeValid(String qrCodeContent);

    interface QrCodeListener {
        void onUnlockSuccessful();

        void onUnlockFailed(Exception exception);
    }
}
