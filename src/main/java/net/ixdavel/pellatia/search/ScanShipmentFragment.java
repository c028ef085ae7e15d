/*
 * Screen for adding shipments to the current courier tour by barcode. Codes come either from the
 * camera scanner or from a hardware scanner typing into a field that opens no keyboard. Both
 * inputs meet in handleBarcodeScan, which shows the code and runs
 * CourierRepository.addShipmentByBarcode on the injected executor. It then posts each UI step back
 * through the injected Handler: show progress; then update the toolbar and flash success, or flash
 * failure; then hide progress. Camera scans are throttled by the loading flag and by the time the
 * last lookup ended. The camera runs only while the fragment is resumed and the switch is on.
 */
package net.ixdavel.pellatia.search;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pellatia.dev.R;

import dagger.android.support.AndroidSupportInjection;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.TourInfo;

public class ScanShipmentFragment extends PellatiaFragment {

    /**
     * canProcessNewScanEvent drops camera results that arrive within this time after the last
     * lookup finished.
     */
    private static final Duration MIN_DURATION_BETWEEN_SCANS = Duration.Companion.fromSeconds(2);

    /**
     * Durations for SystemUtils vibration calls and for view animations. The failure pattern is
     * pause, vibrate, pause, vibrate, using the 50 and 150 values.
     */
    private static final int VIBRATION_PAUSE_DURATION = 50;
    private static final int VIBRATION_DURATION = 150;
    private static final int HINT_ANIMATION_DELAY = 200;
    private static final int HINT_ANIMATION_DURATION = 500;
    private static final int SCANNED_VIBRATION_DURATION = 50;
    private static final int PROGRESS_FADE_ANIMATION_DURATION = 50;

    /**
     * Supplies the current tour (id and stops) and performs the barcode lookup that adds a
     * shipment.
     */
    @Inject
    public CourierRepository tripController;
    /**
     * Every view update from the executor task is posted through this handler. The posted steps
     * touch views, so it has to deliver on the UI thread.
     */
    @Inject
    public Handler handler;
    /**
     * Runs each addShipmentByBarcode call off the UI thread, one task per scan.
     */
    @Inject
    @Named("DefaultScheduledExecutorService")
    public ScheduledExecutorService executorService;

    /* ui views */
    private View parentView;
    private Toolbar toolbar;
    private ZBarScannerView scannerView;
    private Switch cameraSwitch;
    private View hint;
    private ProgressBar progressBar;
    private ProgressBar progressBarSmall;
    private View barcodeWrapper;
    private TextView barcode;
    private ImageView barcodeStatus;
    private EditText barcodeEdit;
    private View successIndicator;
    private View failIndicator;

    /* state */
    private long lastScanTimeStamp;
    /**
     * Set and cleared only by the posted showLoading and hideLoading calls. Only the camera path
     * reads it, so hardware scanner input is never held back by it.
     */
    private boolean loading;

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so the injected fields are already set by the
        // time any later lifecycle callback runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The camera restarts on resume only if the switch is still on; onPause always stops it.
        if (cameraSwitch.isChecked()) {
            startCamera();
        }

        ((BaseActivity) getActivity()).enableScreenAlwaysOn();
        // The toolbar shows the repository's stored tour as soon as the screen resumes, before any
        // scan.
        updateTripInfoWithCurrentTrip();
    }

    private boolean canProcessNewScanEvent() {
        // Worked example: a lookup finished at 10 000 ms. A result at 11 500 ms gives 1 500, which
        // is not above 2 000, so it is dropped. A result at 12 001 ms passes. A gap of exactly 2
        // 000 ms is still rejected because the comparison is strict.
        return !isLoading() && System.currentTimeMillis() - lastScanTimeStamp > MIN_DURATION_BETWEEN_SCANS.milliseconds();
    }

    private void updateTripInfoWithCurrentTrip() {
        if (tripController.getHasTour()) {
            // The job count is the stop list size minus one, floored at 0. Five stops show 4; an
            // empty list gives max(0, -1), which is 0.
            updateToolbar(new TourInfo(tripController.getTourId(), Math.max(0, tripController.getStops().size() - 1)));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        GMLog.d(this, "onConfigurationChanged");

        // On a configuration change the camera is fully stopped and then restarted only if
        // switched on, instead of being left running.
        stopCamera();

        if (cameraSwitch.isChecked()) {
            startCamera();
        }
    }

    private void startCamera() {
        scannerView.setVisibility(View.VISIBLE);
        // Each start installs a new result handler, replacing the one from the previous start.
        scannerView.setResultHandler(new ZBarScannerView.ResultHandler() {

            @Override
            public void handleResult(Result rawResult) {

                if (canProcessNewScanEvent()) {
                    // Camera contents are trimmed of surrounding whitespace; text from the
                    // hardware scanner is passed on untrimmed.
                    handleBarcodeScan(rawResult.getContents().trim());
                }

                // keep the preview running for the next scan
                scannerView.resumeCameraPreview(this);
            }
        });

        scannerView.startCamera();
    }

    private void stopCamera() {
        // INVISIBLE keeps the preview's space in the layout while the camera is off.
        scannerView.setVisibility(View.INVISIBLE);
        scannerView.stopCamera();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopCamera();
        ((BaseActivity) getActivity()).disableScreenAlwaysOn();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means no layout params from the container are applied to the
        // root view.
        parentView = inflater.inflate(R.layout.fragment_scan_shipment, null);

        initViews();
        // Both setup calls run here, so scannerView and cameraSwitch exist before onResume reads
        // them.
        attachScanner();

        return parentView;
    }

    private void attachScanner() {
        // The scanner view is created in code and placed inside the camera_preview container from
        // the layout.
        scannerView = new ZBarScannerView(getContext());
        FrameLayout cameraPreview = parentView.findViewById(R.id.camera_preview);
        cameraPreview.addView(scannerView);
    }

    private void initViews() {
        // The toolbar id is taken from a different R class than every other view on this screen.
        toolbar = parentView.findViewById(pellatia.map.mapbox.R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> dismiss());

        ViewUtils.applyWindowInsetPaddingTop(toolbar);

        cameraSwitch = parentView.findViewById(R.id.cameraActiveSwitch);
        // Toggling the switch starts or stops the camera at once; onResume reads the same switch
        // to decide whether to restart.
        cameraSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                startCamera();
            } else {
                stopCamera();
            }
        });

        hint = parentView.findViewById(R.id.hint);
        progressBar = parentView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        progressBarSmall = parentView.findViewById(R.id.progressBarSmall);
        progressBarSmall.setVisibility(View.INVISIBLE);
        barcodeWrapper = parentView.findViewById(R.id.barcodeWrapper);
        barcodeWrapper.setVisibility(View.GONE);
        barcodeStatus = parentView.findViewById(R.id.barcodeStatus);
        barcode = parentView.findViewById(R.id.barcode);
        barcode.setVisibility(View.INVISIBLE);

        barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // not needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // not needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The barcode row appears once it has text and is hidden again when the text
                // becomes empty.
                if (editable.toString().length() > 0) {
                    barcodeWrapper.setVisibility(View.VISIBLE);
                } else {
                    barcodeWrapper.setVisibility(View.INVISIBLE);
                }
            }
        });

        /* text input from a hardware barcode scanner, without soft keyboard */
        barcodeEdit = parentView.findViewById(R.id.barcodeText);
        barcodeEdit.setInputType(InputType.TYPE_NULL);
        barcodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String barcode = editable.toString();
                // A change that leaves text starts a lookup, then the field is cleared. Clearing
                // fires this watcher again with empty text, which only requests focus again.
                if (!StringUtils.isNullOrEmpty(barcode)) {
                    handleBarcodeScan(barcode);
                    barcodeEdit.setText("");
                }

                // keep the focus so further scanner input arrives here
                barcodeEdit.requestFocus();
            }
        });
        // Initial focus makes sure the first hardware scan lands in this field.
        barcodeEdit.requestFocus();

        successIndicator = parentView.findViewById(R.id.success_indicator);
        failIndicator = parentView.findViewById(R.id.failed_indicator);
    }

    private void handleBarcodeScan(String barcodeString) {
        // Immediate feedback given on the calling thread before the lookup starts; the result
        // indicators follow later through the handler.
        SystemUtils.vibrate(getContext(), SCANNED_VIBRATION_DURATION);
        barcode.setText(barcodeString);
        barcode.setVisibility(View.VISIBLE);
        barcodeStatus.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.INVISIBLE);

        executorService.execute(() -> {
            try {
                // showLoading is posted rather than called, because this code runs on the executor
                // thread.
                handler.post(this::showLoading);

                // Blocking call. Any exception it throws is logged and turned into the failure
                // hint.
                TourInfo tourInfo = tripController.addShipmentByBarcode(barcodeString);

                // Skipped once the user has left the screen: a detached fragment has no context.
                handler.post(() -> {
                    if (isAdded()) {
                        updateToolbar(tourInfo);
                        // Success shows the returned tour, which replaces whatever the toolbar
                        // showed before.
                        showSuccessHint();
                    }
                });
            } catch (Exception exception) {
                GMLog.e(this, exception);
                handler.post(() -> {
                    if (isAdded()) {
                        showFailedHint();
                    }
                });
            } finally {
                // lastScanTimeStamp is set here after both outcomes, so the 2 s throttle counts
                // from the end of the lookup, not from the scan. Before the first lookup it is 0,
                // so the first camera scan always passes the time check.
                lastScanTimeStamp = System.currentTimeMillis();
                // Posted after the success or failure post from the same thread, so the handler
                // runs it after that step.
                handler.post(this::hideLoading);
            }
        });
    }

    private void updateToolbar(TourInfo tourInfo) {
        // The title shows the job count, and the subtitle shows the tour id in upper case.
        toolbar.setTitle("Lieferungen: " + tourInfo.getJobCount());
        toolbar.setSubtitle("Tour: " + tourInfo.getTourId().toUpperCase());
    }

    private void showSuccessHint() {
        SystemUtils.vibrate(getContext(), VIBRATION_DURATION);
        setBarcodeStatus(true);
        startIndicatorAnimation(successIndicator);
    }

    private void setBarcodeStatus(boolean isValid) {
        // Success and failure differ only in the drawable shown next to the code and in the
        // indicator that flashes.
        int drawableId = isValid ? R.drawable.ic_scan_success : R.drawable.ic_scan_failed;
        barcodeStatus.setVisibility(View.VISIBLE);
        barcodeStatus.setImageDrawable(ResourceUtils.getDrawable(getContext(), drawableId));
    }

    private void showFailedHint() {
        // Failure vibrates twice, each preceded by a 50 pause. Success gives a single 150
        // vibration.
        SystemUtils.vibratePattern(getContext(), VIBRATION_PAUSE_DURATION, VIBRATION_DURATION, VIBRATION_PAUSE_DURATION, VIBRATION_DURATION);
        setBarcodeStatus(false);

        startIndicatorAnimation(failIndicator);
    }

    private void startIndicatorAnimation(View view) {
        // Fades the indicator up to 0.9 alpha over 500 ms, waits 200 ms, then fades it to 0 over
        // another 500 ms, about 1.2 s in total.
        view.animate()
                .alpha(0.9f)
                .setDuration(HINT_ANIMATION_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    view.animate()
                            .setStartDelay(HINT_ANIMATION_DELAY)
                            .alpha(0f)
                            .setDuration(HINT_ANIMATION_DURATION)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();
                })
                .start();
    }

    private void showLoading() {
        loading = true;

        // The status icon stays hidden while the lookup runs; hideLoading shows it again.
        barcodeStatus.setVisibility(View.INVISIBLE);
        AnimationUtils.fadeInView(progressBar);
        AnimationUtils.fadeInView(progressBarSmall, PROGRESS_FADE_ANIMATION_DURATION);
    }

    private void hideLoading() {
        loading = false;

        barcodeStatus.setVisibility(View.VISIBLE);
        AnimationUtils.fadeOutView(progressBar);
        AnimationUtils.fadeOutView(progressBarSmall, PROGRESS_FADE_ANIMATION_DURATION);
    }

    private boolean isLoading() {
        return loading;
    }
}
