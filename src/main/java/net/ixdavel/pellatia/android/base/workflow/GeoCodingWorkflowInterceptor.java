/*
 * Before a Routable is handed on, the interceptor asks the configured geocoders whether any still
 * has to resolve it. If none does, the stored PayloadRunnable runs at once with the Routable.
 * Otherwise a spinner progress dialog is shown on the current activity, and the first geocoder
 * that reports work needed runs on the executor. The callback is then posted back to the main
 * thread. The callback lives in a mutable field, set by a constructor or by the two-argument
 * intercept, and is copied into a local before the background task starts. Exceptions are logged,
 * not thrown; a failed geocode shows an error toast and skips the callback.
 */
package net.ixdavel.pellatia.android.base.workflow;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.geocoding.RoutableGeoCoder;
import net.ixdavel.pellatia.core.PayloadRunnable;
import net.ixdavel.pellatia.core.common.R;

@SuppressWarnings("ConstantConditions")
@Deprecated
public class GeoCodingWorkflowInterceptor implements WorkflowInterceptor<Routable>
{
    /**
     * Minimum time the progress dialog should be displayed. Even if the geocoding process returns
     * earlier.
     */
    private static final long MIN_PROGRESS_DIALOG_DISPLAY_TIME = TimeUnit.SECONDS.toMillis(2L);

    /**
     * Checked in array order; per interception only the first geocoder that reports geocoding
     * needed is run.
     */
    private final RoutableGeoCoder[] routableGeoCoders;
    private final CurrentActivityProvider currentActivityProvider;
    private final Executor executor;
    /**
     * Not final: the two-argument intercept overwrites it, so the callback from the latest such
     * call is also used by later one-argument calls.
     */
    private       PayloadRunnable  payloadRunnable;


    /**
     * Leaves the callback null, so finishing does nothing until intercept(payload, runnable)
     * supplies one.
     */
    public GeoCodingWorkflowInterceptor(CurrentActivityProvider currentActivityProvider,
                                        Executor executor,
                                        RoutableGeoCoder... routableGeoCoders)
    {
        this.currentActivityProvider = currentActivityProvider;
        this.executor = executor;
        this.routableGeoCoders = routableGeoCoders;
    }

    public GeoCodingWorkflowInterceptor(CurrentActivityProvider currentActivityProvider,
                                        Executor executor,
                                        PayloadRunnable payloadRunnable,
                                        RoutableGeoCoder... routableGeoCoders)
    {
        this(currentActivityProvider, executor, routableGeoCoders);
        this.payloadRunnable = payloadRunnable;
    }

    @Override
    public void intercept(Routable routable)
    {
        // Any exception from the check or from building the dialog is logged and swallowed, so the
        // caller sees no failure and the callback may never run.
        try {
            if (isGeoCodingNeeded(routable)) {
                GMLog.INSTANCE.d("Retrieving location");
                showRetrievingLocationDetailsDialog(routable);
            } else {
                GMLog.INSTANCE.d("Destination is already geo coded");
                finish(routable);
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    /**
     * Returns true as soon as any geocoder reports work needed, and false for an empty array.
     */
    private boolean isGeoCodingNeeded(Routable routable)
    {
        for (RoutableGeoCoder routableGeoCoder : routableGeoCoders) {
            if (routableGeoCoder.isGeoCodingNeeded(routable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void intercept(Routable payload, PayloadRunnable payloadRunnable)
    {
        // Stored before delegating, so this callback also stays in effect for later one-argument
        // intercept calls.
        this.payloadRunnable = payloadRunnable;
        intercept(payload);
    }

    private void showRetrievingLocationDetailsDialog(Routable routable)
    {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(String.format(getContext().getString(R.string.progress_dialog_retrieving_address), routable.getLabel()));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        final Handler handler = new Handler(Looper.getMainLooper());
        // Captured here so that a later intercept call replacing the field does not change which
        // callback this background task invokes.
        final PayloadRunnable callRunnable = payloadRunnable;
        executor.execute(() -> {
            try {
                for (RoutableGeoCoder routableGeoCoder : routableGeoCoders) {
                    if (routableGeoCoder.isGeoCodingNeeded(routable)) {
                        // Elapsed geocoding time is measured so the dialog stays up at least
                        // MIN_PROGRESS_DIALOG_DISPLAY_TIME (2000 ms): a geocode taking 500 ms is
                        // followed by a 1500 ms sleep, and one taking 2500 ms by none.
                        long startTime = System.currentTimeMillis();
                        routableGeoCoder.geoCode(routable);
                        long neededTime = System.currentTimeMillis() - startTime;
                        long additionalTimeRequired = MIN_PROGRESS_DIALOG_DISPLAY_TIME - neededTime;
                        if (additionalTimeRequired > 0) {
                            Thread.sleep(additionalTimeRequired);

                        }
                        // Posted to the main looper because this lambda runs on an executor
                        // thread.
                        handler.post(() -> finish(routable, callRunnable));
                        // Stops after the first geocoder that needed work; the remaining ones are
                        // not consulted.
                        break;
                    }
                }
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
                // On failure no finish is posted, so the callback does not run for this Routable.
                PellatiaToast.show(R.string.error_could_not_load_data);
            } finally {
                // Runs after success and failure alike, and also when no geocoder needed work by
                // the time the task ran.
                progressDialog.dismiss();
            }
        });
    }

    private BaseActivity getContext()
    {
        return currentActivityProvider.getCurrentActivity();
    }

    private void finish(Routable routable)
    {
        finish(routable, payloadRunnable);
    }

    /**
     * A null callback is a no-op, and exceptions thrown by the callback are logged rather than
     * propagated.
     */
    private void finish(Routable routable, PayloadRunnable payloadRunnable)
    {
        try {
            if (payloadRunnable != null) {
                payloadRunnable.run(routable);
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }
}
