/*
 * Turns scanned QR code text into a plain string, throwing an exception when it cannot.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor.decoder;

public interface QrCodeDecoder {
    String decode(String content) throws Exception;
}
