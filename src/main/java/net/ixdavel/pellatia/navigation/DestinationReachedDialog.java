/*
 * Fragment shown when the destination is reached: it displays driving time, distance travelled and
 * the difference from the estimate, and offers a star rating for longer trips. Arguments arrive
 * through newInstance under the three public keys and are read again on each onResume before the
 * views are filled, so views from onViewCreated and the injected fields from onAttach must already
 * exist. A non-zero rating is handed to RatingStatisticsHandler in onDetach, and dismissing the
 * dialog stops the navigation engine. Back presses and outside touches cannot close it.
 */
package net.ixdavel.pellatia.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.navigation.statistics.RatingStatisticsHandler;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import com.pellatia.dev.R;

public class DestinationReachedDialog extends PellatiaFragment {


    /**
     * Bundle keys: both times are long milliseconds, the distance is a double in meters.
     */
    public static final String ACTUAL_DRIVING_TIME = "ACTUAL_DRIVING_TIME";
    public static final String ESTIMATED_DIVING_TIME = "ESTIMATED_DRIVING_TIME";
    public static final String TRAVELED_DISTANCE_METERS = "TRAVELED_DISTANCE_METERS";

    /**
     * Trips shorter than this hide the rating bar, e.g. 1.5 km hides it and 2.0 km shows it.
     */
    private static final Length minDistance = Length.Companion.fromKilometers(2.0);
    private static final Duration vibrationDuration = Duration.Companion.fromMilliseconds(150L);

    private Duration drivingTime;
    private Duration estimatedDrivingTime;
    private Length traveledDistance;

    private TextView overallTime;
    private TextView timeDiff;
    private TextView traveledDistanceText;
    private RatingBar ratingBar;
    private TextView ratingBarTitle;

    /**
     * Whole stars from the rating bar; 0 means no rating and nothing is recorded.
     */
    private int rating;

    /**
     * True from when the rating listener is attached until the first thank-you toast, so one toast
     * per attachment.
     */
    private boolean canShowToast;

    @Inject
    DistanceConverter distanceConverter;
    @Inject
    RatingStatisticsHandler ratingStatisticsHandler;
    @Inject
    NavigationEngine navigationEngine;

    /**
     * Lets Dagger Android supply an injector for this fragment, used by
     * AndroidSupportInjection.inject in onAttach.
     */
    @dagger.Module
    public abstract class DestinationReachedDialogBinder {
        @ContributesAndroidInjector
        abstract DestinationReachedDialog bindDestinationReachedDialog();
    }

    public static DestinationReachedDialog newInstance(Bundle bundle) {
        DestinationReachedDialog destinationReachedDialog = new DestinationReachedDialog();
        destinationReachedDialog.setArguments(bundle);
        return destinationReachedDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must come first: the next steps read the fields this fills from the arguments.
        processArguments();
        initDrivingTimeStatistics();
        initTraveledDistanceStatistics();
        changeVisibilityOfRatingBar();
        initDrivingTimeDiff();
    }

    /**
     * Keys that are absent leave the matching field as it was.
     */
    private void processArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ACTUAL_DRIVING_TIME)) {
                drivingTime = Duration.Companion.fromMilliseconds(args.getLong(ACTUAL_DRIVING_TIME));
            }
            if (args.containsKey(ESTIMATED_DIVING_TIME)) {
                estimatedDrivingTime = Duration.Companion.fromMilliseconds(args.getLong(ESTIMATED_DIVING_TIME));
            }
            if (args.containsKey(TRAVELED_DISTANCE_METERS)) {
                traveledDistance = Length.Companion.fromMeters(args.getDouble(TRAVELED_DISTANCE_METERS));
            }

            GMLog.d(this, args.toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so every injected field is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        applyNavigationBarColor();
    }

    @Override
    public void onDetach() {
        // A rating of 0, e.g. when the bar was hidden or never touched, is not reported.
        super.onDetach();
        if (rating != 0) {
           ratingStatisticsHandler.processRating(rating);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_destination_reached, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void applyNavigationBarColor() {
        WindowUtils.setNavigationBarColor(getActivity(), ResourceUtils.getColorByReference(getContext(), net.ixdavel.pellatia.navigation.R.attr.mapBottomPanelBackgroundActionBar, Color.BLACK));
    }

    private void initViews(View view) {
        // The close button is the way out, since the dialog is set non-cancelable in
        // onCreateDialog.
        view.findViewById(R.id.closeButton).setOnClickListener(view1 -> dismiss());
        overallTime = view.findViewById(R.id.dialogOverallTime);
        timeDiff = view.findViewById(R.id.timeDiff);
        traveledDistanceText = view.findViewById(R.id.dialogTraveledDistance);
        ratingBar = view.findViewById(R.id.starRatingBar);
        ratingBarTitle = view.findViewById(R.id.textView7);
    }


    private boolean canShowRatingBar() {
        // Compares in kilometers, so 2000 meters passes and 1999 meters does not.
        return traveledDistance.kilometers() >= minDistance.kilometers() && ratingStatisticsHandler != null;
    }

    private void changeVisibilityOfRatingBar() {
        if (!canShowRatingBar()) {
            ratingBar.setVisibility(View.GONE);
            ratingBarTitle.setVisibility(View.GONE);
        } else {
            addListenerToRatingBar(ratingBar);
        }
    }

    private void addListenerToRatingBar(RatingBar ratingBar) {
        // Reset on each onResume, so a new toast is allowed after the fragment resumes again.
        canShowToast = true;
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // Fractional stars are cut off, e.g. 3.5 becomes 3.
            this.rating = (int) rating;
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrationDuration.milliseconds());
            showThankYouToast();
        });
    }

    private void showThankYouToast() {
        if (canShowToast) {
            PellatiaToast.show(getContext(), R.string.rating_bar_toast, Toast.LENGTH_SHORT);
            canShowToast = false;
        }

    }

    private void initDrivingTimeStatistics() {
        overallTime.setText(FormatUtils.getDetailedDurationBreakdownString(getContext(), drivingTime.milliseconds()));
    }

    private void initDrivingTimeDiff() {
        // Positive means the trip took longer than estimated; e.g. 35 min driven against a 30 min
        // estimate gives a 5 min difference.
        Duration diff = Duration.Companion.fromMilliseconds(drivingTime.milliseconds() - estimatedDrivingTime.milliseconds());
        if (canDisplayTravelTimeDiff(diff)) {
            timeDiff.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE used for the rating bar.
            timeDiff.setVisibility(View.INVISIBLE);
        }

        // A zero difference sets no text or color and stays hidden; negative shows e.g. "-4" in
        // green, positive "+5" in red.
        if (diff.minutes() < 0) {
            timeDiff.setText("-" + Math.abs(diff.minutes()));
            timeDiff.setTextColor(0xff00FF00);
        } else if (diff.minutes() > 0) {
            timeDiff.setText("+" + Math.abs(diff.minutes()));
            timeDiff.setTextColor(0xffFF0000);
        }
    }

    private boolean canDisplayTravelTimeDiff(Duration diff) {
        // Shown only when the ETA-difference setting is on and the difference is at least one
        // whole minute either way.
        return PreferenceManager.getBoolean(R.string.settings_show_eta_difference) && diff != null && diff.minutes() != 0;
    }

    private void initTraveledDistanceStatistics() {
        if (traveledDistance != null) {
            DistanceConverter.Result result = distanceConverter.convert(traveledDistance);
            // The converter picks the value and unit, so the text reads as value, a space, then
            // the unit.
            traveledDistanceText.setText(String.format("%s %s", result.getValue(), result.getUnit()));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Every way of closing the dialog ends the navigation session here.
        stopNavigationSession();
    }

    private void stopNavigationSession() {
        if (navigationEngine != null) {
            navigationEngine.stopNavigation();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = super.onCreateDialog(savedInstanceState);

        // Keep the content behind the dialog undimmed
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Routes the dialog's dismissal to this fragment's onDismiss so navigation stops.
        alertDialog.setOnDismissListener(this);
        alertDialog.setCancelable(false);
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // touches do not dismiss it.
        setCancelable(false);

        return alertDialog;
    }
}
