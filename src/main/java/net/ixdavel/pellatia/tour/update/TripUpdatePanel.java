/*
 * Shows the progress and the result of a trip update as an overlay panel driven by
 * ITripUpdateListener callbacks. onUpdateStarted records the start time, fades in a spinner and
 * shows the panel. onUpdateFailed and onUpdateComplete swap the spinner for a status icon and
 * text, then schedule the panel to fade out. Both end callbacks measure elapsed time against
 * updateStartTime, so onUpdateStarted has to run first for the minimum display time to hold.
 * Showing and hiding go through post, so they run on the view's message queue.
 */
package net.ixdavel.pellatia.tour.update;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.dev.R;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.infrastructure.ITripUpdateListener;

public class TripUpdatePanel extends FrameLayout implements ITripUpdateListener {
    //**********************************************************************************************
    // Constants
    //**********************************************************************************************

    private final static String TAG = "TripUpdaterPanel";

    /**
     * Lower bound on how long the searching state stays up, counted from onUpdateStarted.
     */
    private final static Duration MIN_PROGRESS_DIALOG_DISPLAY_TIME = Duration.Companion.fromSeconds(1);
    /**
     * How long the success or no-trip result stays visible before the panel fades out.
     */
    private final static Duration DIALOG_REMAINING_APPEARANCE_TIME = Duration.Companion.fromSeconds(1);

    //**********************************************************************************************
    // Fields
    //**********************************************************************************************

    private final ImageView stateIcon;
    private final View circularProgressBar;
    /**
     * Wall-clock millis set in onUpdateStarted. It is zero before that, which makes the
     * remaining-time calculations strongly negative.
     */
    private long updateStartTime;

    //**********************************************************************************************
    // Life Cycle
    //**********************************************************************************************

    public TripUpdatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates with this panel as the parent so that the child views exist for the lookups
        // below.
        LayoutInflater.from(context).inflate(R.layout.trip_update_panel, this);

        stateIcon = findViewById(R.id.stateIcon);
        circularProgressBar = findViewById(R.id.tripUpdateProgressBar);
    }

    //**********************************************************************************************
    // Public Methods
    //**********************************************************************************************

    public void setText(CharSequence text) {
        ((TextView) findViewById(R.id.tripUpdateText)).setText(text);
        // A new text can change the panel's size, so a layout pass is requested.
        requestLayout();
    }

    @Override
    public void onUpdateStarted() {
        GMLog.d(TAG, "onUpdateStarted()");
        // Baseline for the minimum display time used by both end callbacks.
        updateStartTime = System.currentTimeMillis();

        AnimationUtils.fadeInView(circularProgressBar);

        stateIcon.setVisibility(GONE);
        setText(getContext().getString(R.string.trip_updater_searching));
        show();
    }

    @Override
    public void onUpdateFailed(Exception e) {
        GMLog.d(TAG, "onUpdateFailed([%s])", e.toString());

        // On failure the error text and icon appear at once; only the hide waits for the minimum
        // time.
        setText(getContext().getString(R.string.trip_updater_error));
        AnimationUtils.fadeInView(stateIcon);
        stateIcon.setImageResource(R.drawable.ic_toast_warning);
        AnimationUtils.fadeOutView(circularProgressBar);

        // Example: a failure 300 ms after start gives 1000 - 300 = 700 ms before hiding. A failure
        // after 1500 ms gives -500, which is clamped to 0 below.
        long displayTime = MIN_PROGRESS_DIALOG_DISPLAY_TIME.milliseconds()
                - (System.currentTimeMillis() - updateStartTime);

        if (displayTime  <= 0) {
            displayTime = 0;
        }

        postDelayed(() -> hide(), displayTime);
    }

    @Override
    public void onUpdateComplete(Tour tour) {
        GMLog.d(TAG, "onUpdateCompleted()");

        // Not clamped. A negative delay is run at once by the message queue, so a late result
        // appears without waiting.
        long displayTime = MIN_PROGRESS_DIALOG_DISPLAY_TIME.milliseconds()
                - (System.currentTimeMillis() - updateStartTime);

        // The result itself waits for the minimum time, then stays a further
        // DIALOG_REMAINING_APPEARANCE_TIME. Example: completion 200 ms after start shows the
        // result at about 1000 ms and hides the panel at about 2000 ms.
        postDelayed(() -> {
            AnimationUtils.fadeInView(stateIcon);
            stateIcon.setImageResource(R.drawable.ic_toast_check);
            AnimationUtils.fadeOutView(circularProgressBar);

            // A null tour means no trip was found, and the check icon set above is replaced by the
            // error icon.
            if (tour == null) {
                setText(getContext().getString(R.string.trip_updater_no_trip_found));
                stateIcon.setImageResource(R.drawable.ic_toast_error);
            } else {
                setText(getContext().getString(R.string.trip_updater_successful));
            }

            postDelayed(this::hide, DIALOG_REMAINING_APPEARANCE_TIME.milliseconds());
        }, displayTime);
    }

    //**********************************************************************************************
    // Visibility
    //**********************************************************************************************

    public void show() {
        // Posted so the fade starts from the view's message queue whatever thread the callback
        // runs on.
        post(() -> AnimationUtils.fadeInView(this));
    }

    /**
     * Also posted, matching show, so a hide never overtakes a pending show.
     */
    private void hide() {
        post(() -> AnimationUtils.fadeOutView(this));
    }
}
