/*
 * Shows a full-screen camera dialog that reads a code with ZBar and hands the trimmed text to a
 * ScannerListener. onCreate reads the arguments from newInstance into the title and hint.
 * onCreateView then applies them to the toolbar and hint text, and adds a fresh ZBarScannerView to
 * the camera_preview container. The camera runs between onResume and onPause and is restarted on
 * configuration changes. Each decoded result goes through processResult. The toolbar close icon
 * reports to the listener, while cancel() dismisses directly.
 */
package net.ixdavel.pellatia.scanner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;

/**
 * Implements DialogInterface so listener callbacks get this fragment itself as the handle.
 * cancel() dismisses it, and DialogFragment's own public dismiss() covers the interface's other
 * method.
 */
public class ScannerDialog extends DialogFragment implements DialogInterface, View.OnClickListener {

    /**
     * Bundle keys read by processArguments. Either may be missing, in which case the default title
     * string and the layout's own hint text stay.
     */
    public static final String TITLE = "title";
    public static final String HINT = "hint";

    /**
     * Created anew in each onCreateView, so it is null until the view exists. onResume, onPause
     * and onConfigurationChanged all call it without a check.
     */
    private ZBarScannerView mScannerView;
    private String mTitle;
    private String hint;

    /**
     * Set through setScannerListener; processResult skips delivery while it is null.
     */
    private ScannerListener scannerListener;

    /**
     * Bound once to this fragment and handed to the scanner on every onResume, because the scanner
     * view is recreated along with the fragment's view.
     */
    private ZBarScannerView.ResultHandler mResultHandler = ScannerDialog.this::processResult;

    /**
     * A Bundle holding TITLE and/or HINT customizes the dialog; the values are read later in
     * onCreate, not here.
     */
    public static ScannerDialog newInstance(Bundle bundle) {
        ScannerDialog scannerDialog = new ScannerDialog();
        scannerDialog.setArguments(bundle);
        return scannerDialog;
    }

    /**
     * Gives the dialog an empty match-parent RelativeLayout as content, removes the window title,
     * and makes the window transparent and full size. requestWindowFeature must run before
     * setContentView, since Android rejects feature requests once content is set.
     */
    private void configureFullScreenDialog(Dialog dialog) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog and onCreateView, so mTitle and hint are already filled when
        // the toolbar and hint view are built.
        processArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        configureFullScreenDialog(dialog);
        return dialog;
    }

    /**
     * With no arguments Bundle both fields stay null. A key present with a null value also leaves
     * its field null, which the later null checks treat as absent.
     */
    private void processArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (arguments.containsKey(TITLE)) {
            mTitle = arguments.getString(TITLE);
        }
        if (arguments.containsKey(HINT)) {
            hint = arguments.getString(HINT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        // Inflated without a parent, so the root view's layout parameters are not resolved against
        // any container.
        View rootView = inflater.inflate(R.layout.dialog_qr_scanner, null);
        initToolbar(rootView);
        attachScannerView(rootView);
        setupHint(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so that the first decoded frame already has a
        // receiver.
        mScannerView.setResultHandler(mResultHandler);
        mScannerView.startCamera();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GMLog.INSTANCE.d("onConfigurationChanged");
        // Stops and reopens the camera so the preview runs again under the new configuration.
        mScannerView.stopCamera();
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground; onResume opens it
        // again.
        mScannerView.stopCamera();
    }

    private void initToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar_title);
        toolbar.setTitle(R.string.scan_qr_code);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(net.ixdavel.pellatia.core.common.R.drawable.ic_toolbar_close);
        toolbar.setNavigationOnClickListener(this);
        // A custom title replaces the default string set above; without one the default stays.
        if (mTitle != null) {
            toolbar.setTitle(mTitle);
        }
    }

    private void attachScannerView(View rootView) {
        FrameLayout container = rootView.findViewById(R.id.camera_preview);
        mScannerView = new ZBarScannerView(getContext());
        container.addView(mScannerView);
    }

    public void setScannerListener(ScannerListener scannerListener) {
        this.scannerListener = scannerListener;
    }

    /**
     * Runs for each decoded result. Any exception from trimming or from the listener's
     * onScanSuccess is logged and swallowed here, so it does not propagate back into the scanner.
     */
    private void processResult(Result result) {
        try {
            String content = getScanResultContent(result);
            if (scannerListener != null) {
                scannerListener.onScanSuccess(this, content);
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    /**
     * Strips leading and trailing whitespace, so " ABC123\n" becomes "ABC123". A null contents
     * value throws NullPointerException, which processResult catches.
     */
    private String getScanResultContent(Result result) {
        return result.getContents().trim();
    }

    private void setupHint(View rootView) {
        TextView hintView = rootView.findViewById(R.id.hint);
        if (hint != null) {
            hintView.setText(hint);
        }
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The toolbar navigation icon is the only view wired to this listener, so each call here
        // means the close icon was tapped. The listener decides whether to dismiss.
        scannerListener.onDismissClicked(this);
    }

    /**
     * Both callbacks pass the dialog as a DialogInterface, so the receiver can close it with
     * cancel() or dismiss() after handling a scan or the close tap.
     */
    public interface ScannerListener {
        void onScanSuccess(DialogInterface dialogInterface, String content);

        void onDismissClicked(DialogInterface dialogInterface);
    }
}
