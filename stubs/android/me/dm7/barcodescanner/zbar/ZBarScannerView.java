// Stand-in for ZBar barcode scanning (me.dm7.barcodescanner:zbar, native libzbarjni/libiconv): the camera preview that
// decodes barcodes. With no camera device here it shows nothing; start and stop switch it, and decode() stands for
// the camera seeing a code: while started, the code's contents go to the result handler.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private ResultHandler resultHandler;
    private boolean cameraStarted;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /** The camera sees a code with these contents. */
    public void decode(String contents) {
        if (cameraStarted && resultHandler != null) {
            Result result = new Result();
            result.setContents(contents);
            resultHandler.handleResult(result);
        }
    }
}
