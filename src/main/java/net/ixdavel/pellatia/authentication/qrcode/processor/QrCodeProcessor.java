/*
 * Sets the contract for a QR code format: a validity check, processing of the scanned text, and a
 * listener told of processing, success or failure.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor;

public interface QrCodeProcessor {
    void processContent(String content);

    void setQrCodeListener(QrCodeListener listener);

    boolean isQrCodeValid(String content);

    interface QrCodeListener {
        void onUnlockFailed(Exception e);

        void onProcessing();

        void onUnlockSuccessful();
    }
}
