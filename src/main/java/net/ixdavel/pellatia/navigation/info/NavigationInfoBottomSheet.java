/*
 * Shows turn-by-turn progress in a fixed-size bottom sheet: distances to the next maneuver and to
 * the destination, remaining travel time, arrival time, a turn icon, a street label with optional
 * road shields and, on phones in portrait, lane assist. initViews inflates the layout and caches
 * its child views, and updateNavigationState refreshes them from the state's RouteProgress. The
 * DistanceConverter and CountryCodeProvider arrive through setters and are read on every update,
 * so both must be set before the first updateNavigationState.
 */
package net.ixdavel.pellatia.navigation.info;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.Maneuver;
import net.ixdavel.multiplatform.navigation.model.TurnCommand;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.ui.maneuver.ManeuverResourceProvider;
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.multiplatform.navigation.ui.utils.TurnInfoUtils;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;

import org.apache.commons.lang3.StringUtils;

public class NavigationInfoBottomSheet extends FrameLayout implements BottomSheet {

    public interface MoreButtonClickListener {

        void onMoreButtonClick();
    }

    private final ManeuverResourceProvider maneuverResourceProvider = new ManeuverResourceProvider();

    private MoreButtonClickListener moreButtonClickListener;
    private DistanceConverter distanceConverter;

    private TextView turnDistanceText;
    private TextView unitTurnDistanceText;
    private TextView destinationDistanceText;
    private TextView unitDestinationDistanceText;
    private TextView remainingTravelTimeHours;
    private TextView remainingTravelTimeHoursUnit;
    private TextView remainingTravelTimeMinutes;
    private TextView remainingTravelTimeMinutesUnit;
    private TextView arrivalTimeText;
    private TextView arrivalTimeTextUnit;
    private ImageView turnIcon;
    private View defaultTurnIcon;
    private View stopNavigationButton;
    private View optionNavigationButton;
    /**
     * Kept so initViews can reattach it to the freshly inflated stop button after a configuration
     * change.
     */
    private View.OnClickListener onStopNavigationClickListener;
    private OnTurnCommandClickedListener onTurnCommandClickedListener;
    private View laneAssistWrapper;
    private TextView motorwayShield;
    private TextView primaryShield;
    private OnLaneAssistInfoClickedListener onLaneAssistInfoClickedListener;
    private CountryCodeProvider countryCodeProvider;

    /**
     * Unlike the two-argument constructor, this one does not call initViews, so no child views are
     * inflated or cached here.
     */
    public NavigationInfoBottomSheet(Context context) {
        super(context);
    }

    public NavigationInfoBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches each child view. Called from the attribute
     * constructor and again after every configuration change, so the cached fields point at the
     * current layout's views.
     */
    private void initViews() {
        inflate(getContext(), R.layout.activity_map_navigation_info_bottom_sheet, this);

        turnDistanceText = findViewById(R.id.maneuverDistanceText);
        unitTurnDistanceText = findViewById(R.id.unitTurnDistanceText);
        destinationDistanceText = findViewById(R.id.tripDistance);
        unitDestinationDistanceText = findViewById(R.id.unitDestinationDistanceText);
        arrivalTimeText = findViewById(R.id.arrival_time);
        arrivalTimeTextUnit = findViewById(R.id.arrival_time_unit);
        remainingTravelTimeHours = findViewById(R.id.remainingTravelTimeHours);
        remainingTravelTimeHoursUnit = findViewById(R.id.remainingTravelTimeHoursUnit);
        remainingTravelTimeMinutes = findViewById(R.id.remainingTravelTimeMinutes);
        remainingTravelTimeMinutesUnit = findViewById(R.id.remainingTravelTimeMinutesUnit);
        turnIcon = findViewById(R.id.turnIcon);
        defaultTurnIcon = findViewById(R.id.defaultTurnIcon);
        stopNavigationButton = findViewById(R.id.stopNavigationButton);
        // Reapplies any listener set earlier through setOnStopNavigationClickListener; the field
        // may still be null at this point.
        stopNavigationButton.setOnClickListener(onStopNavigationClickListener);
        laneAssistWrapper = findViewById(R.id.lane_assist_wrapper);
        optionNavigationButton = findViewById(R.id.optionNavigationButton);
        // The listener field is read at click time, so a listener set after inflation still takes
        // effect.
        optionNavigationButton.setOnClickListener(v -> {
            if (moreButtonClickListener != null)
                moreButtonClickListener.onMoreButtonClick();
        });

        motorwayShield = findViewById(R.id.motorway_shield);
        primaryShield = findViewById(R.id.primary_shield);
    }

    /**
     * Entry point for each navigation update. A null state, or a state without route progress,
     * leaves the displayed values unchanged.
     */
    public void updateNavigationState(NavigationState navigationState) {
        if (navigationState == null) {
            return;
        }

        RouteProgressTracker.RouteProgress routeProgress = navigationState.getRouteProgress();
        if (routeProgress == null) {
            return;
        }

        // Rebound on every update so that a click reports the next maneuver of the most recent
        // route progress.
        turnIcon.setOnClickListener(v -> {
            if (onTurnCommandClickedListener != null) {
                onTurnCommandClickedListener.onManeuverClicked(routeProgress.getNextManeuver());
            }
        });
        updateTravelTimeValues(routeProgress);
        updateDistanceValues(routeProgress);

        // Lane assist is refreshed only on phones in portrait, and only when the current layout
        // contains the wrapper.
        if (!WindowUtils.isTablet(getContext()) && !WindowUtils.isLandscape(getContext())) {
            if (laneAssistWrapper != null) {
                BottomSheetLaneAssistHandler.INSTANCE.updateLaneAssistView(getContext(), laneAssistWrapper, navigationState, onLaneAssistInfoClickedListener);
            }
        }
    }

    /**
     * Writes the arrival time and the remaining hours and minutes. Skipped when
     * destinationDistanceText was not found in the layout.
     */
    private void updateTravelTimeValues(RouteProgressTracker.RouteProgress routeProgress) {
        Long arrivalTimeInMillis = routeProgress.getEstimatedArrivalTime();
        Duration remainingTravelTime = routeProgress.getRemainingTravelTime();
        if (destinationDistanceText != null) {
            //Update time values
            Pair<String, String> arrivalTimePair = ArrivalTimeConverter.convertWithUnit(arrivalTimeInMillis);
            long[] durationBreakdown = FormatUtils.getDurationBreakdown(remainingTravelTime.inWholeMilliseconds());

            arrivalTimeText.setText(arrivalTimePair.first);
            if (arrivalTimeTextUnit != null) {
                arrivalTimeTextUnit.setText(arrivalTimePair.second);
            }
            long hours = durationBreakdown[1];
            updateRemainingTravelTimeComponent(hours, remainingTravelTimeHours, remainingTravelTimeHoursUnit);

            // A remaining time under a minute shows as 1 minute instead of hiding both fields. For
            // example, 40 s gives 0 h and 0 min, so minutes becomes 1; 2 h 0 min keeps minutes at
            // 0 and hides them.
            long minutes = (hours == 0 && durationBreakdown[2] == 0) ? 1 : durationBreakdown[2];
            updateRemainingTravelTimeComponent(minutes, remainingTravelTimeMinutes, remainingTravelTimeMinutesUnit);
        }
    }

    /**
     * Shows the value and its unit only when the value is positive; zero hides both, so 1 h 0 min
     * displays just the hour part.
     */
    private void updateRemainingTravelTimeComponent(long value, TextView textView, TextView unitTextView) {
        if (value > 0) {
            textView.setText("" + value);
            textView.setVisibility(View.VISIBLE);
            unitTextView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            unitTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Discards the current children and re-inflates so the layout for the new configuration is
     * used. The views show the layout's defaults, and the turn icon has no click listener, until
     * the next updateNavigationState.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        removeAllViews();
        initViews();
    }

    /**
     * Reports a constant state, is not draggable and uses its measured height for both peek and
     * expanded height, so the sheet has a single fixed size. The state callbacks below do nothing.
     */
    @Override
    public int getState() {
        return 0;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public int getPeekHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public int getExpandedHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onStateSet(int state) {
    }

    /**
     * Looks up the drawable for the maneuver's turn info. updateDistanceValues treats 0 as meaning
     * there is no matching icon.
     */
    private int getResource(Maneuver maneuver) {
        return maneuverResourceProvider.getResourceByTurnInfo(maneuver.getTurnInfo());
    }

    /**
     * Stored as well as applied, so initViews can reattach it after re-inflation.
     * stopNavigationButton is dereferenced here, so the views must already be inflated.
     */
    public void setOnStopNavigationClickListener(View.OnClickListener onStopNavigationClickListener) {
        this.onStopNavigationClickListener = onStopNavigationClickListener;
        stopNavigationButton.setOnClickListener(onStopNavigationClickListener);
    }

    /**
     * Fills the distances, turn icon and street label for the next maneuver. Both distances go
     * through distanceConverter, which splits each into a value text and a unit text.
     */
    private void updateDistanceValues(RouteProgressTracker.RouteProgress routeProgress) {
        final Maneuver nextManeuver = routeProgress.getNextManeuver();
        DistanceConverter.Result remainingDistanceResult = distanceConverter.convert(routeProgress.getRemainingDistance());
        DistanceConverter.Result turnDistanceResult = distanceConverter.convert(nextManeuver.getRemainingDistance());

        destinationDistanceText.setText(remainingDistanceResult.getValue());
        unitDestinationDistanceText.setText(remainingDistanceResult.getUnit());

        turnDistanceText.setText(turnDistanceResult.getValue());
        unitTurnDistanceText.setText(turnDistanceResult.getUnit());

        int turnIconResourceId = getTurnIconResource(nextManeuver);
        // Without an icon the default icon is shown. The real icon is GONE on tablets or in
        // landscape, but INVISIBLE on phones in portrait, where it keeps its space.
        if (turnIconResourceId != 0) {
            turnIcon.setImageResource(turnIconResourceId);
            turnIcon.setVisibility(View.VISIBLE);
            defaultTurnIcon.setVisibility(View.GONE);
        } else {
            if (WindowUtils.isTablet(getContext()) || WindowUtils.isLandscape(getContext())) {
                turnIcon.setVisibility(View.GONE);
            } else {
                turnIcon.setVisibility(View.INVISIBLE);
            }

            defaultTurnIcon.setVisibility(View.VISIBLE);
        }
        // Both shields are hidden first so a shield shown for an earlier maneuver does not linger.
        // The branch below re-shows at most one.
        if (motorwayShield != null) {
            motorwayShield.setVisibility(GONE);
        }
        if (primaryShield != null) {
            primaryShield.setVisibility(GONE);
        }
        final String roadLabel = TurnInfoUtils.INSTANCE.getRoadLabel(nextManeuver.getTurnInfo());
        final String referenceLabel = TurnInfoUtils.INSTANCE.getReferenceLabel(nextManeuver.getTurnInfo());
        final String label;
        // With a shield, the label is the road name alone. A reference starting with 'A' goes on
        // the motorway shield with every 'A' removed, e.g. "A7" becomes "7"; one starting with 'B'
        // goes on the primary shield. Any other first letter shows no shield, and the reference is
        // dropped.
        if (canDisplayShield(referenceLabel)) {
            switch (referenceLabel.charAt(0)) {
                case 'A':
                    if (motorwayShield != null) {
                        motorwayShield.setText(referenceLabel.replace("A", ""));
                        motorwayShield.setVisibility(View.VISIBLE);
                    }
                    break;
                case 'B':
                    if (primaryShield != null) {
                        primaryShield.setText(referenceLabel.replace("B", ""));
                        primaryShield.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            label = roadLabel;
        } else if (nextManeuver.getTurnInfo().getTurnCommand() == TurnCommand.DESTINATION) {
            // At the destination maneuver, the label is the destination's parsed title instead of
            // road data.
            label = LabelParser.INSTANCE.parseTitle(routeProgress.getDestination());
        } else {
            // Otherwise the non-empty reference and road names are joined by a bullet, e.g. "L123"
            // and "Main St" give "L123 • Main St". If both are empty the label is empty.
            List<String> textList = new ArrayList<>();
            if (StringUtils.isNotEmpty(referenceLabel)) {
                textList.add(referenceLabel);
            }
            if (StringUtils.isNotEmpty(roadLabel)) {
                textList.add(roadLabel);
            }
            label = StringUtils.join(textList.toArray(), " \u2022 ");
        }
        // Looked up on each update rather than cached. The street view is optional, and an empty
        // label hides it.
        final TextView streetName = findViewById(R.id.streetName);
        if (streetName != null) {
            if (StringUtils.isNotEmpty(label)) {
                streetName.setText(label);
                streetName.setVisibility(View.VISIBLE);
            } else {
                streetName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shields appear only for a non-empty reference when the country code is exactly "de";
     * countryCodeProvider must be set beforehand.
     */
    private boolean canDisplayShield(String referenceLabel) {
        return StringUtils.isNotEmpty(referenceLabel) && countryCodeProvider.getCountryCode().equals("de");
    }

    private int getTurnIconResource(Maneuver maneuver) {
        return getResource(maneuver);
    }

    public void setMoreButtonClickListener(MoreButtonClickListener moreButtonClickListener) {
        this.moreButtonClickListener = moreButtonClickListener;
    }

    public void setDistanceConverter(DistanceConverter distanceConverter) {
        this.distanceConverter = distanceConverter;
    }

    public void setOnTurnCommandClickedListener(OnTurnCommandClickedListener onTurnCommandClickedListener) {
        this.onTurnCommandClickedListener = onTurnCommandClickedListener;
    }

    public interface OnTurnCommandClickedListener {

        void onManeuverClicked(Maneuver maneuver);
    }

    public interface OnLaneAssistInfoClickedListener {

        void onLaneAssistInfoClicked(Maneuver maneuver);
    }

    /**
     * Passed to the lane assist handler on each update, so a new listener applies from the next
     * update.
     */
    public void setLaneAssistInfoClickedListener(OnLaneAssistInfoClickedListener onLaneAssistInfoClickedListener) {
        this.onLaneAssistInfoClickedListener = onLaneAssistInfoClickedListener;
    }

    public void setCountryCodeProvider(CountryCodeProvider countryCodeProvider) {
        this.countryCodeProvider = countryCodeProvider;
    }
}
