/*
 * Schedules an automatic return to navigation after a delay, showing the countdown as an animated
 * progress bar. A user touch after scheduling cancels it. init must be called first to supply the
 * activity, handler callback and bar, because scheduling is skipped while the bar is null. The
 * delayed callback always runs but only continues navigation if the bar's tag is still null, a
 * navigation state exists and the last touch is older than five seconds.
 */
package net.ixdavel.pellatia.navigation.camera;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.activity.TouchTrackingActivity;
import net.ixdavel.pellatia.android.base.navigation.ContinueNavigationHandler;

public class SimpleContinueNavigationScheduler implements ContinueNavigationScheduler {

    private final Handler handler;

    private final NavigationSdk navigationSdk;

    /**
     * Set only by init; null until then.
     */
    private TouchTrackingActivity activity;

    private ContinueNavigationHandler continueNavigationHandler;

    private ProgressBar progressBar;

    private static final Duration AUTO_CONTINUE_NAVIGATION = Duration.Companion.fromSeconds(5);

    public SimpleContinueNavigationScheduler(Handler handler, NavigationSdk navigationSdk) {
        this.handler = handler;
        this.navigationSdk = navigationSdk;
    }

    public void init(TouchTrackingActivity activity,
                     ContinueNavigationHandler continueNavigationHandler, ProgressBar progressBar) {
        this.activity = activity;
        this.continueNavigationHandler = continueNavigationHandler;
        this.progressBar = progressBar;
    }

    @Override
    public void scheduleAutoContinueNavigation() {
        scheduleAutoContinueNavigation(AUTO_CONTINUE_NAVIGATION);
    }

    @Override
    public void scheduleAutoContinueNavigation(Duration continueNavigationDelay) {
        // The start time is read before the hop to the UI thread, so a touch in between still
        // counts as cancelling.
        long animationStart = System.currentTimeMillis();
        if (isSchedulingPossible()) {
            activity.runOnUiThread(() -> startAnimator(animationStart, continueNavigationDelay));
        }
    }

    private void startAnimator(long animationStart, Duration continueNavigationDelay) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progressBar.getMax());
        animator.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(continueNavigationDelay.inWholeMilliseconds());
        animator.addUpdateListener(animation -> {
            // A touch later than the scheduling time marks the bar "canceled"; this tag is what
            // blocks the delayed callback.
            if (animationStart < activity.getLastUserTouchTimestamp()) {
                progressBar.setTag("canceled");
                progressBar.setProgress(1000);
                animation.cancel();
            }
        });
        animator.start();

        // This runs even after the animator is cancelled, and clearing the tag afterwards lets the
        // next scheduling start clean.
        handler.postDelayed(() -> {
            if (isContinueNavigationValid()) {
                continueNavigationHandler.continueNavigation();
            }

            progressBar.setTag(null);
            progressBar.setProgress(1000);
        }, continueNavigationDelay.inWholeMilliseconds());
    }

    private boolean isContinueNavigationValid() {
        // The touch check always uses the fixed five seconds, not the delay passed in. With a 3 s
        // delay and a touch 2 s before scheduling, exactly 5000 ms have passed when the callback
        // runs. The strict greater-than then refuses to continue.
        return progressBar.getTag() == null
                && navigationSdk.getNavigationState() != null
                && activity.getTimeSinceLastUserTouch() > AUTO_CONTINUE_NAVIGATION.inWholeMilliseconds();
    }

    private boolean isSchedulingPossible() {
        return progressBar != null && activity.getActive();
    }
}
