/*
 * Dispatches scanned content to the first registered processor whose isQrCodeValid accepts it, or
 * reports a QrCodeNotValidException to the listener when none accepts it.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.login.enterprise.qrcode.processor.QrCodeProcessor;

public class ScannerQrCodeController implements QrCodeController {
    /**
     * As a HashSet, it keeps a processor equal to one already added only once, and its iteration
     * order is unspecified, so if two processors accept the same content, either one may handle
     * it.
     */
    private Set<QrCodeProcessor> qrCodeProcessors = new HashSet<>();

    @Override
    public void processQrCodeScan(String content, QrCodeProcessor.QrCodeListener qrCodeListener) throws Exception {
        for (QrCodeProcessor qrCodeProcessor : qrCodeProcessors) {
            if (qrCodeProcessor.isQrCodeValid(content)) {
                // Exceptions thrown by processContent reach the caller of this method, not the
                // listener.
                qrCodeProcessor.processContent(content, qrCodeListener);
                return;
            }
        }

        // Also reached when no processors are registered.
        qrCodeListener.onUnlockFailed(new QrCodeNotValidException());
    }

    @Override
    public void addQrCodeProcessor(QrCodeProcessor qrCodeProcessor) {
        if (qrCodeProcessor != null) {
            qrCodeProcessors.add(qrCodeProcessor);
        }
    }
}
