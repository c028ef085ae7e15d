/*
 * Contract for routing scanned QR content to registered processors that share one listener;
 * content that no processor accepts raises QrCodeNotValidException.
 */
package net.ixdavel.pellatia.authentication.qrcode;

import net.ixdavel.pellatia.authentication.qrcode.processor.QrCodeProcessor;

public interface QrCodeController {
    void setQrCodeListener(QrCodeProcessor.QrCodeListener qrCodeListener);

    void processQrCodeScan(String content) throws Exception;

    void addQrCodeProcessor(QrCodeProcessor qrCodeProcessor);

    class QrCodeNotValidException extends Exception {
    }
}
