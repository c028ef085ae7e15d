/*
 * Lets the user build a closure route by moving the map under a fixed centre marker and tapping to
 * drop points. Each tap turns the screen position of the centre anchor into a map coordinate. A
 * point is added unless it repeats the last one, then the pins are redrawn through the injected
 * ClosureSelectionMapLayer. Back removes points one at a time and leaves the screen only when none
 * remain. The next button hands a copy of the list to the ClosureSelectedListener. Its state is
 * enabled or visible only while there are points. Each resume re-reads any points passed in the
 * arguments.
 */
package net.ixdavel.pellatia.feedback.closures.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.feature.feedback.R;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.map.infrastructure.MapView;

@AndroidEntryPoint
public class ClosureSelectionFragment extends Hilt_ClosureSelectionFragment implements View.OnClickListener {

    /**
     * Passed to SystemUtils.vibrate as feedback after each added point.
     */
    public static final int VIBRATION_DURATION = 100;
    /**
     * Argument key for a serializable list of points to start from, such as those returned when
     * the report form is cancelled.
     */
    public static final String CLOSURE_LOCATIONS = "closure-locations";

    public interface ClosureSelectedListener {
        void onClosureSelected(List<LatLng> locations);
    }

    @Inject
    public ClosureSelectionMapLayer closureSelectionMapLayer;

    /**
     * Ordered points of the closure, used as a stack: taps append to the end and back removes from
     * the end.
     */
    private List<LatLng> locations = new ArrayList<>();

    private View targetMarker;
    private View parentView;
    private View addLocationButton;
    private View nextStepMapButton;
    private View centerAnchor;

    private MapView mapView;
    private ClosureSelectedListener closureSelectedListener;

    @Override
    public void onResume() {
        super.onResume();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        targetMarker.startAnimation(animation);

        Bundle arguments = getArguments();
        // Present arguments replace the list on every resume, not only the first.
        if (arguments != null && arguments.containsKey(CLOSURE_LOCATIONS)) {
            Object serializable = arguments.getSerializable(CLOSURE_LOCATIONS);
            if (serializable != null) {
                locations = (ArrayList<LatLng>) serializable;
            }
        }

        // Redrawn on each resume so the map matches the list, whether it was restored from
        // arguments or kept from before.
        updateMapMarker();
        updateNextButtonState();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_selection_overlay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        parentView = view;
        initViews();
    }

    private void initViews() {
        initToolbar();
        addLocationButton = parentView.findViewById(R.id.addLocation);
        addLocationButton.setOnClickListener(this);
        nextStepMapButton = parentView.findViewById(R.id.nextStep);
        if (nextStepMapButton != null) {
            nextStepMapButton.setOnClickListener(this);
        }
        targetMarker = parentView.findViewById(R.id.targetLocationIndicator);
        centerAnchor = parentView.findViewById(R.id.centerAnchor);
    }

    private void initToolbar() {
        Toolbar toolbar = parentView.findViewById(R.id.selectionToolbar);
        ViewUtils.applyWindowInsetPaddingTop(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public boolean hasLocations() {
        return !locations.isEmpty();
    }

    @Override
    public boolean onBackPressed() {
        if (!locations.isEmpty()) {
            removeLastLocation();
            return true;
        } else {
            getActivity().onBackPressed();
            return false;
        }
    }

    private void removeLastLocation() {
        if (!locations.isEmpty()) {
            locations.remove(locations.size() - 1);
        }
        updateMapMarker();
        updateNextButtonState();
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        // Only the add and next buttons use this listener, so any other click means add a point.
        if (v == nextStepMapButton) {
            passResults();
        } else {
            addClosureLocation();
            updateNextButtonState();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Propagate parent view insets to child views
        ViewCompat.requestApplyInsets(parentView);
    }

    @Override
    public boolean requiresImmersiveMode() {
        return true;
    }

    private void updateMapMarker() {
        closureSelectionMapLayer.setClosurePins(locations);
    }

    private void updateNextButtonState() {
        // Tablets hide the next button until a point exists; other devices keep it shown but
        // disabled.
        boolean isTablet = WindowUtils.isTablet(getContext());

        if (isTablet) {
            int visibility = locations.isEmpty() ? View.GONE : View.VISIBLE;
            nextStepMapButton.setVisibility(visibility);
        } else {
            nextStepMapButton.setEnabled(!locations.isEmpty());
        }
    }

    private void addClosureLocation() {
        // The centre anchor view marks the spot the target marker points at; its screen position
        // is turned into the map coordinate under it.
        LatLng location = mapView.getLocationFromScreenPoint(ViewUtils.getLocationOnScreen(centerAnchor));
        if (isAddingNeeded(location)) {
            locations.add(location);

            updateMapMarker();
            SystemUtils.vibrate(getContext(), VIBRATION_DURATION);
        }
    }

    private boolean isAddingNeeded(LatLng location) {
        // Rejects a null coordinate and an exact repeat of the last point. Tapping twice without
        // moving the map adds one point, while A, B, A adds three.
        return location != null && (locations.isEmpty() || !locations.get(locations.size() - 1).equals(location));
    }

    /**
     * Empties the list and clears the pins and line from the map.
     */
    public void clearAll() {
        locations.clear();
        updateMapMarker();
    }

    private void passResults() {
        // The listener gets a copy, so later edits here do not change the list it holds.
        notifyClosureSelectedListener(new ArrayList<>(locations));
    }

    private void notifyClosureSelectedListener(List<LatLng> closedLocation) {
        if (this.closureSelectedListener != null) {
            closureSelectedListener.onClosureSelected(closedLocation);
        }
    }

    public void setClosureSelectedListener(ClosureSelectedListener closureSelectedListener) {
        this.closureSelectedListener = closureSelectedListener;
    }
}
