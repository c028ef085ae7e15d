/*
 * Sends scanned content to the first registered processor that reports it valid, and throws
 * QrCodeNotValidException when none does.
 */
package net.ixdavel.pellatia.authentication.qrcode;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.authentication.qrcode.processor.QrCodeProcessor;

public class ScannerQrCodeController implements QrCodeController {
    /**
     * A HashSet keeps no iteration order and ignores a processor added twice, so when several
     * processors accept the same content, which one runs is not fixed.
     */
    private Set<QrCodeProcessor> qrCodeProcessors = new HashSet<>();

    @Override
    public void processQrCodeScan(String content) throws Exception {
        for (QrCodeProcessor qrCodeProcessor : qrCodeProcessors) {
            if (qrCodeProcessor.isQrCodeValid(content)) {
                qrCodeProcessor.processContent(content);
                // Only one processor handles a given piece of content; the loop stops at the first
                // match.
                return;
            }
        }
        throw new QrCodeNotValidException();
    }

    @Override
    public void setQrCodeListener(QrCodeProcessor.QrCodeListener qrCodeListener) {
        // Only processors registered so far receive the listener; a processor added later keeps
        // whatever listener it already had.
        for (QrCodeProcessor qrCodeProcessor : qrCodeProcessors) {
            qrCodeProcessor.setQrCodeListener(qrCodeListener);
        }
    }

    @Override
    public void addQrCodeProcessor(QrCodeProcessor qrCodeProcessor) {
        // A null processor is silently ignored.
        if (qrCodeProcessor != null) {
            qrCodeProcessors.add(qrCodeProcessor);
        }
    }
}
