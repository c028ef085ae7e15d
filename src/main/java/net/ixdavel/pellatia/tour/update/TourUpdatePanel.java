/*
 * Shows a panel that tracks a trip update through the ITripUpdateListener callbacks:
 * onUpdateStarted records the start time, shows the spinner and the searching text, and fades the
 * panel in. onUpdateFailed and onUpdateComplete both measure the time elapsed since that start
 * against a one second minimum, so the spinner never flashes only briefly. The failure path swaps
 * to the error icon at once and hides the panel when the minimum is reached. The completion path
 * waits out the minimum first, then shows a success or no-trip result and hides one second later.
 * onUpdateStarted must run first, because the other two read updateStartTime.
 */
package net.ixdavel.pellatia.tour.update;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.infrastructure.ITripUpdateListener;

public class TourUpdatePanel extends FrameLayout implements ITripUpdateListener {

    private static final Duration MIN_PROGRESS_DIALOG_DISPLAY_TIME = Duration.Companion.fromSeconds(1);
    private static final Duration DIALOG_REMAINING_APPEARANCE_TIME = Duration.Companion.fromSeconds(1);

    private final View successIcon;
    private final View errorIcon;
    private final View circularProgressBar;

    /**
     * Wall-clock time in ms set by onUpdateStarted; it stays 0 before that, so elapsed time is
     * then huge and the failure path hides at once.
     */
    private long updateStartTime;

    public TourUpdatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.trip_update_panel, this);

        errorIcon = findViewById(R.id.error);
        successIcon = findViewById(R.id.success);
        circularProgressBar = findViewById(R.id.tripUpdateProgressBar);
    }

    public void setText(CharSequence charSequence) {
        // The TextView is looked up on each call, and the layout is requested because a new text
        // can change the panel's size.
        TextView textView = findViewById(R.id.tripUpdateText);
        textView.setText(charSequence);
        requestLayout();
    }

    @Override
    public void onUpdateStarted() {
        GMLog.INSTANCE.d("onUpdateStarted()");
        updateStartTime = System.currentTimeMillis();

        AnimationUtils.fadeInView(circularProgressBar);
        errorIcon.setVisibility(GONE);
        successIcon.setVisibility(GONE);

        setText(getContext().getString(R.string.trip_updater_searching));
        show();
    }

    @Override
    public void onUpdateFailed(Exception e) {
        GMLog.INSTANCE.d(String.format("onUpdateFailed([%s])", e.toString()));
        setText(getContext().getString(R.string.trip_updater_error));
        AnimationUtils.fadeInView(errorIcon);
        AnimationUtils.fadeOutView(circularProgressBar);

        // For example, a failure 300 ms after the start gives 1000 - 300 = 700 ms. Anything later
        // than one second gives a negative value, which is clamped to 0 on the next line.
        long remainingTimeMillis = MIN_PROGRESS_DIALOG_DISPLAY_TIME.inWholeMilliseconds() - (System.currentTimeMillis() - updateStartTime);
        long waitForDismiss = (remainingTimeMillis <= 0) ? 0 : remainingTimeMillis;
        postDelayed(this::hide, waitForDismiss);
    }

    @Override
    public void onUpdateComplete(Tour tour) {
        GMLog.INSTANCE.d("onUpdateCompleted()");
        long remainingTimeMillis = MIN_PROGRESS_DIALOG_DISPLAY_TIME.inWholeMilliseconds() - (System.currentTimeMillis() - updateStartTime);
        // The result icon and text are shown only once the minimum display time has passed, so the
        // spinner stays up for at least a second.
        postDelayed(() -> {
            AnimationUtils.fadeOutView(circularProgressBar);
            // A null tour means the search finished without a trip, so it gets the error icon and
            // the no-trip text instead of the success ones.
            if (tour == null) {
                AnimationUtils.fadeInView(errorIcon);
                setText(getContext().getString(R.string.trip_updater_no_trip_found));
            } else {
                AnimationUtils.fadeInView(successIcon);
                setText(getContext().getString(R.string.trip_updater_successful));
            }

            // The result stays visible for one more second before the panel fades out.
            postDelayed(this::hide, DIALOG_REMAINING_APPEARANCE_TIME.inWholeMilliseconds());
        }, remainingTimeMillis);
    }

    public void show() {
        // Posting queues the fade on this view's message queue, so it runs after work already
        // pending there.
        post(() -> AnimationUtils.fadeInView(this));
    }

    private void hide() {
        post(() -> AnimationUtils.fadeOutView(this));
    }
}
