/*
 * Routes scanned QR content to registered processors, which report outcomes through a
 * QrCodeListener; QrCodeNotValidException marks content that no processor accepts.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode;

import net.ixdavel.pellatia.login.enterprise.qrcode.processor.QrCodeProcessor;

public interface QrCodeController {
    void processQrCodeScan(String content, QrCodeProcessor.QrCodeListener qrCodeListener) throws Exception;

    void addQrCodeProcessor(QrCodeProcessor qrCodeProcessor);

    class QrCodeNotValidException extends Exception {

    }
}
