/*
 * Runs a two-step correction of a tour stop: the user first picks an address through an online
 * autocomplete search, then fine-tunes the position by panning a map, and the result goes to a
 * listener as a Place. setStop must be called before onActivityCreated, which opens the ADDRESS
 * step or cancels at once when no stop was set. Choosing a suggestion starts a GeoCodingJob on a
 * single background thread, which posts the looked-up coordinates back to the UI thread to update
 * correctedPlace, the marker on StopCorrectionLayer and the camera. In the LOCATION step, moving
 * the map fades in an overlay whose button takes the map center as the new marker. Tablet layouts
 * use buttons inside the card, other layouts use toolbar menu items, and the enable checks choose
 * between them by isTablet.
 */
package net.ixdavel.pellatia.correction;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.ui.view.ClearableAutoCompleteTextView;
import net.ixdavel.pellatia.android.base.ui.view.MaxDimensionsLayout;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;

/**
 * Acts as its own click, suggestion-click, map-move and toolbar-menu listener, so each handler
 * below dispatches on the view or menu id.
 */
public class StopCorrectionFragment extends Hilt_StopCorrectionFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnMoveListener, Toolbar.OnMenuItemClickListener {

    /**
     * Zoom used every time the camera is moved to correctedPlace.
     */
    private static final float ZOOM_LEVEL = 16;

    @Inject
    public PlaceDataSource placeDataSource;
    @Inject
    public StopCorrectionLayer checkpointCorrectionLayer;

    /**
     * A single worker thread runs geocoding jobs one after another, in the order suggestions were
     * clicked; it is shut down in onDestroy.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * True while the map-center overlay is shown in the LOCATION step; it blocks Save and makes
     * back close the overlay first.
     */
    private boolean locationCorrectionMapWrapperVisible = false;

    /**
     * Coordinates currently drawn on checkpointCorrectionLayer, or null when nothing is marked;
     * markLocationOnMap and removeMarkedLocation keep it in step with the layer.
     */
    private LatLng marker;

    /**
     * Step last opened by initStep; null until initStep first runs.
     */
    private StopCorrectionFragment.CorrectionStep correctionStep;
    private View actionButton;
    private OnlineAutoCompleteSearchAdapter searchAdapter;

    private ClearableAutoCompleteTextView clearableAutoCompleteTextView;
    private MapView mapView;

    @Nullable
    private CheckpointCorrectionListener checkpointCorrectionListener;

    private View addressCorrectionCancel;
    private View addressCorrectionContinue;
    private TextView addressCorrectionTitle;
    private TextView addressCorrectionLabel;
    private View locationCorrectionBack;
    private View locationCorrectionSave;
    private View addressAlertButtons;
    private View locationCorrectionView;
    private View addressCorrectionView;
    private View locationCorrectionMapWrapper;
    private View targetLocationIndicator;
    /**
     * Candidate result: seeded from the stop, replaced by geocoded suggestions, reset to the
     * stop's place when the search field is cleared, and rebuilt with the marker's coordinates in
     * finish.
     */
    private Place correctedPlace;
    private View parentView;
    private Tour.Stop stop;
    private Toolbar addressToolbar;
    private Toolbar locationToolbar;
    private MenuItem addressCorrectionContinueMenu;
    private MenuItem locationCorrectionSaveMenu;

    /**
     * Apart from actionButton, which is wired in every layout, the buttons handled here are only
     * wired in the tablet layout.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addressCorrectionCancel) {
            cancel();
        } else if (id == R.id.addressCorrectionContinue) {
            initStep(CorrectionStep.LOCATION);
        } else if (id == R.id.locationCorrectionBack) {
            onBackPressed();
        } else if (id == R.id.actionButton) {
            changeLocationViaMapCenter();
        } else if (id == R.id.locationCorrectionSave) {
            finish();
        }
    }

    /**
     * Takes the map center as the new marker and closes the overlay, then re-checks Save, which
     * can only be enabled once the overlay flag is cleared.
     */
    private void changeLocationViaMapCenter() {
        if (mapView != null) {
            LatLng latLng = mapView.getMapCenter();
            markLocationOnMap(latLng);
            hideLocationChangeWrapper();
            validateSaveButtonState();
        }
    }

    /**
     * Clears the marker from the layer before notifying the listener, so no correction marker
     * stays on the map.
     */
    @Override
    public void cancel() {
        removeMarkedLocation();
        if (checkpointCorrectionListener != null) {
            checkpointCorrectionListener.onCancel();
        }
    }

    /**
     * Keeps the id and label of correctedPlace but takes the coordinates from the marker, so a
     * map-center adjustment made after geocoding wins over the geocoded point. It expects both
     * correctedPlace and marker to be set; Save is only enabled while correctedPlace is non-null.
     */
    private void finish() {
        correctedPlace = new Place(
                correctedPlace.getId(),
                correctedPlace.getLabel(),
                new LatLng(marker.getLatitude(), marker.getLongitude())
        );

        // The layer is cleared whether or not a listener is set.
        removeMarkedLocation();

        if (checkpointCorrectionListener != null) {
            checkpointCorrectionListener.onFinished(correctedPlace);
        }
    }

    /**
     * Also resets correctedPlace to the stop's own id, address label and delivery location, which
     * drops any earlier candidate.
     */
    public void setStop(Tour.Stop stop) {
        this.stop = stop;
        correctedPlace = createPlaceFromStop(stop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the root in parentView, which initViews and initToolbars search for child views.
        return parentView = inflater.inflate(R.layout.fragment_checkpoint_correction, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ADDRESS step, the search text and the marker all need a stop; without one the
        // listener gets onCancel straight away.
        if (stop != null) {
            initStep(StopCorrectionFragment.CorrectionStep.ADDRESS);
            initSearchStringByCheckpoint();
            // Runs after the search field is filled, because it only shows the prompt when the
            // field is still empty.
            updateSearchTitleByAvailableAddress();
            if (correctedPlace != null) {
                markLocationOnMap(correctedPlace.getLatLng());
            }
        } else {
            cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            // Added on every resume and removed in onPause, so map moves only reach the fragment
            // while it is in the foreground.
            mapView.addOnMoveListener(this);
        }

        // Restarts the bounce animation of the target indicator each time the fragment resumes.
        Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        targetLocationIndicator.startAnimation(bounceAnimation);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.removeOnMoveListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown the worker is shut down: jobs already queued still run, but no
        // new ones are accepted.
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
    }

    /**
     * Shows a fixed prompt as the address title only when the search field is empty, for example
     * when the stop has no address label.
     */
    private void updateSearchTitleByAvailableAddress() {
        if (StringUtils.isNullOrEmpty(clearableAutoCompleteTextView.getText().toString())) {
            if (addressCorrectionTitle != null) {
                addressCorrectionTitle.setText("Bitte neue Adresse eingeben");
            }
        }
    }

    /**
     * Prefers the label of correctedPlace over the stop's address label; right after setStop both
     * are the same, so the stop label only matters when correctedPlace is null.
     */
    private void initSearchStringByCheckpoint() {

        String address = null;
        if (correctedPlace != null) {
            address = correctedPlace.getLabel();
        } else if (stop != null) {
            address = stop.getAddressLabel();
        }

        setAddressString(address);
    }

    private void setAddressString(String address) {
        // Setting the text fires the TextWatcher, which re-checks the Continue state against
        // correctedPlace.
        clearableAutoCompleteTextView.setText(address);
    }

    /**
     * Tablet-only views are looked up and wired only when isTablet is true; on other devices those
     * fields stay null and the toolbar menu items take their place.
     */
    private void initViews() {

        addressCorrectionView = parentView.findViewById(R.id.correctionCardAddress);
        locationCorrectionView = parentView.findViewById(R.id.correctionCardLocation);
        addressCorrectionTitle = parentView.findViewById(R.id.stepAddressTitle);
        addressCorrectionLabel = parentView.findViewById(R.id.addressLabel);

        if (isTablet()) {
            addressCorrectionCancel = parentView.findViewById(R.id.addressCorrectionCancel);
            addressCorrectionCancel.setOnClickListener(this);

            addressCorrectionContinue = parentView.findViewById(R.id.addressCorrectionContinue);
            addressCorrectionContinue.setOnClickListener(this);

            locationCorrectionBack = parentView.findViewById(R.id.locationCorrectionBack);
            locationCorrectionBack.setOnClickListener(this);

            locationCorrectionSave = parentView.findViewById(R.id.locationCorrectionSave);
            locationCorrectionSave.setOnClickListener(this);

            addressAlertButtons = parentView.findViewById(R.id.addressAlertButtons);

            if (WindowUtils.isLandscape(getContext())) {
                MaxDimensionsLayout correctionCardWrapper = parentView.findViewById(R.id.checkpoint_correction_card_wrapper);
                // In tablet landscape the card wrapper is capped at 42% of the screen width; for
                // example, 1024 px gives 430.08, which the int cast turns into a 430 px cap.
                correctionCardWrapper.setMaxWidth((int) (WindowUtils.getScreenWidth(getContext()) * 0.42f));
            }
        }

        locationCorrectionMapWrapper = parentView.findViewById(R.id.locationCorrectionMapElementsWrapper);

        actionButton = parentView.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(this);

        targetLocationIndicator = parentView.findViewById(R.id.targetLocationIndicator);

        initAutoCompleteSearch();
        initToolbars();
    }

    /**
     * Either toolbar may be absent from the layout; each one present gets a two-line subtitle, its
     * menu, this fragment as menu listener and top padding for window insets, and its menu item is
     * kept so the enable checks can toggle it.
     */
    private void initToolbars() {
        addressToolbar = parentView.findViewById(R.id.toolbarAddress);
        locationToolbar = parentView.findViewById(R.id.toolbarLocation);

        // The navigation icon on both toolbars goes through the activity's back handling instead
        // of calling onBackPressed here.
        View.OnClickListener backPress = view -> getActivity().onBackPressed();

        if (addressToolbar != null) {
            setToolbarSubtitleMultiLine(addressToolbar);
            addressToolbar.inflateMenu(R.menu.menu_checkpoint_correction_address);
            addressToolbar.setOnMenuItemClickListener(this);
            addressCorrectionContinueMenu = addressToolbar.getMenu().findItem(R.id.actionNext);
            addressToolbar.setNavigationOnClickListener(backPress);
            ViewUtils.applyWindowInsetPaddingTop(addressToolbar);
        }

        if (locationToolbar != null) {
            setToolbarSubtitleMultiLine(locationToolbar);
            locationToolbar.inflateMenu(R.menu.menu_checkpoint_correction_location);
            locationToolbar.setOnMenuItemClickListener(this);
            locationCorrectionSaveMenu = locationToolbar.getMenu().findItem(R.id.actionSave);
            locationToolbar.setNavigationOnClickListener(backPress);
            ViewUtils.applyWindowInsetPaddingTop(locationToolbar);
        }
    }

    private void initAutoCompleteSearch() {

        clearableAutoCompleteTextView = parentView.findViewById(R.id.addressAutoCompleteSearchView);

        // The adapter gets placeDataSource; picked rows come back as ResultWrapper items in
        // onItemClick.
        searchAdapter = new OnlineAutoCompleteSearchAdapter(getContext(), placeDataSource);

        clearableAutoCompleteTextView.setAdapter(searchAdapter);
        // A threshold of 1 asks for suggestions from the first typed character on.
        clearableAutoCompleteTextView.setThreshold(1);
        clearableAutoCompleteTextView.setOnItemClickListener(this);
        clearableAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including the setText calls in this class, re-checks whether the text
                // still equals correctedPlace's label.
                validateContinueButtonState();
            }
        });

        // Clearing first sets the text to empty, which re-checks Continue against the old
        // candidate. resetMarkedLocation then rebuilds correctedPlace from the stop, so the net
        // result is the stop's place with the marker back on its delivery location, not a null
        // candidate.
        clearableAutoCompleteTextView.setOnClearListener(() -> {
            clearableAutoCompleteTextView.setText("");

            clearCorrectedPlace();

            resetMarkedLocation();
        });
    }

    private void clearCorrectedPlace() {
        correctedPlace = null;
    }

    /**
     * Continue is enabled only while the search text equals correctedPlace's label; for example,
     * typing one more character after picking a suggestion disables it until a suggestion is
     * chosen again.
     */
    private void validateContinueButtonState() {
        String inputFromSearchView = clearableAutoCompleteTextView.getText().toString();
        boolean proceedToLocationPickPermitted = correctedPlace != null && StringUtils.equals(inputFromSearchView, correctedPlace.getLabel());
        if (isTablet()) {
            addressCorrectionContinue.setEnabled(proceedToLocationPickPermitted);
        } else {
            if (addressCorrectionContinueMenu != null) {
                addressCorrectionContinueMenu.setEnabled(proceedToLocationPickPermitted);
            }
        }
    }

    /**
     * A detached fragment, which has no context, counts as not a tablet.
     */
    private boolean isTablet() {
        Context context = getContext();
        return context != null && WindowUtils.isTablet(context);
    }

    /**
     * Save needs a candidate and a hidden overlay, that is, the user has adopted or dismissed a
     * map adjustment.
     */
    private void validateSaveButtonState() {
        boolean saveApplicable = correctedPlace != null && !locationCorrectionMapWrapperVisible;
        if (isTablet()) {
            locationCorrectionSave.setEnabled(saveApplicable);
        } else {
            if (locationCorrectionSaveMenu != null) {
                locationCorrectionSaveMenu.setEnabled(saveApplicable);
            }
        }
    }

    /**
     * Going from LOCATION back to ADDRESS first restores the stop's marker and place, so a map
     * adjustment is dropped. correctionStep is only updated after setup, because initAddressStep
     * reads the previous step to choose between fading and hiding at once.
     */
    private void initStep(CorrectionStep step) {
        switch (step) {
            case ADDRESS:
                if (correctionStep == StopCorrectionFragment.CorrectionStep.LOCATION) {
                    resetMarkedLocation();
                }
                initAddressStep();
                break;
            case LOCATION:
                initLocationStep();
                break;
        }
        correctionStep = step;
    }

    /**
     * Puts both the marker and correctedPlace back to the stop's delivery location and label.
     */
    private void resetMarkedLocation() {
        markLocationOnMap(stop.getDeliveryLocation());
        correctedPlace = createPlaceFromStop(stop);
    }

    private Place createPlaceFromStop(Tour.Stop stop) {
        return new Place(stop.getId(), stop.getAddressLabel(), stop.getDeliveryLocation());
    }

    private void initLocationStep() {
        if (mapView != null) {
            mapView.addOnMoveListener(this);
        }

        // Phones swap the address card for the location card; tablets keep the address card,
        // shrink it to a label on the done color and fade the location card in beside it.
        if (!isTablet()) {
            locationCorrectionView.setVisibility(View.VISIBLE);
            addressCorrectionView.setVisibility(View.GONE);
        } else {
            addressAlertButtons.setVisibility(View.GONE);
            addressCorrectionLabel.setText(clearableAutoCompleteTextView.getText());
            net.ixdavel.pellatia.android.utils.AnimationUtils.fadeInView(locationCorrectionView);

            if (addressCorrectionView instanceof CardView) {
                ((CardView) addressCorrectionView).setCardBackgroundColor(ResourceUtils.getColor(getContext(), R.color.checkpoint_done));
            }

            addressCorrectionTitle.setTextColor(Color.WHITE);
            addressCorrectionTitle.setVisibility(View.GONE);
            addressCorrectionLabel.setVisibility(View.VISIBLE);
            clearableAutoCompleteTextView.setVisibility(View.GONE);
        }

        validateSaveButtonState();
    }

    private void initAddressStep() {
        if (mapView != null) {
            mapView.addOnMoveListener(this);
        }

        // Coming back from LOCATION fades the location views out; on first entry they are hidden
        // at once.
        if (correctionStep == StopCorrectionFragment.CorrectionStep.LOCATION) {
            net.ixdavel.pellatia.android.utils.AnimationUtils.fadeOutView(locationCorrectionView);
            net.ixdavel.pellatia.android.utils.AnimationUtils.fadeOutView(locationCorrectionMapWrapper);
        } else {
            locationCorrectionView.setVisibility(View.GONE);
            locationCorrectionMapWrapper.setVisibility(View.GONE);
        }

        if (!isTablet()) {
            net.ixdavel.pellatia.android.utils.AnimationUtils.fadeInView(addressCorrectionView);
            locationCorrectionView.setVisibility(View.GONE);
        } else {
            addressCorrectionTitle.setTextColor(Color.BLACK);
            addressCorrectionTitle.setVisibility(View.VISIBLE);
            addressCorrectionLabel.setVisibility(View.GONE);
            clearableAutoCompleteTextView.setVisibility(View.VISIBLE);
            addressAlertButtons.setVisibility(View.VISIBLE);

            if (addressCorrectionView instanceof CardView) {
                ((CardView) addressCorrectionView).setCardBackgroundColor(ResourceUtils.getColorByReference(getContext(), R.attr.growlBackground, Color.WHITE));
            }
        }

        // The camera only moves when there is a candidate, and the overlay flag is always reset so
        // the Save rules start fresh in the next LOCATION step.
        if (correctedPlace != null) {
            moveCameraToCorrectedLocation();
        }

        locationCorrectionMapWrapperVisible = false;
    }

    /**
     * Flies to correctedPlace over one second, facing north, at ZOOM_LEVEL; in tablet landscape
     * the camera is also padded by the address card's measured width.
     */
    private void moveCameraToCorrectedLocation() {
        CameraUpdateBuilder builder = CameraUpdateBuilder.getNewInstance()
                .setPosition(correctedPlace.getLatLng())
                .setZoom(ZOOM_LEVEL)
                .setBearing(0)
                .setDuration(Duration.Companion.fromSeconds(1));
        if (isTablet() && WindowUtils.isLandscape(getContext())) {
            builder.setCameraPadding(new CameraUpdate.Padding(addressCorrectionView.getMeasuredWidth(), 0, 0, 0));
        }
        mapView.getCameraHandler().animateCamera(builder.build());
    }

    public void setCheckpointCorrectionListener(@Nullable CheckpointCorrectionListener checkpointCorrectionListener) {
        this.checkpointCorrectionListener = checkpointCorrectionListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Hides the keyboard, then passes the chosen suggestion to the worker thread, where its
        // coordinates are looked up through placeDataSource away from the UI thread.
        WindowUtils.hideSoftKeyboard(getActivity());
        executor.execute(new GeoCodingJob(((OnlineAutoCompleteSearchAdapter.ResultWrapper) searchAdapter.getItem(position)).autoCompleteResult));
    }

    /**
     * Does nothing when the same point is already marked; a null location only clears the marker
     * and the layer.
     */
    private void markLocationOnMap(LatLng location) {
        if (isMarkerUpdateNeeded(location)) {
            removeMarkedLocation();
            if (location != null) {
                marker = location;
                checkpointCorrectionLayer.setMarker(marker);
            }
        }
    }

    /**
     * True when nothing is marked or the point differs; marking an equal LatLng a second time
     * redraws nothing.
     */
    private boolean isMarkerUpdateNeeded(LatLng location) {
        return marker == null || !marker.equals(location);
    }

    private void removeMarkedLocation() {
        marker = null;
        checkpointCorrectionLayer.clearAll();
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Returns true while the back press is handled inside the LOCATION step; in ADDRESS it clears
     * the marker and returns false so the caller handles back.
     */
    @Override
    public boolean onBackPressed() {
        switch (correctionStep) {
            case LOCATION:
                // Back from LOCATION undoes in layers: an open overlay is closed first, then a
                // moved marker snaps back to correctedPlace, and only an unchanged marker returns
                // to the ADDRESS step.
                if (locationCorrectionMapWrapperVisible) {
                    hideLocationChangeWrapper();
                    validateSaveButtonState();
                } else {
                    if (isUserCorrectedLocation()) {
                        markLocationOnMap(correctedPlace.getLatLng());
                        moveCameraToCorrectedLocation();
                        hideLocationChangeWrapper();
                        validateSaveButtonState();
                    } else {
                        initStep(CorrectionStep.ADDRESS);
                    }
                }
                return true;
            default:
                removeMarkedLocation();
                return false;
        }
    }

    /**
     * Compares the marker with correctedPlace's point; they differ after the map center was
     * adopted, because that only moves the marker.
     */
    private boolean isUserCorrectedLocation() {
        return !marker.equals(correctedPlace.getLatLng());
    }

    private void hideLocationChangeWrapper() {
        net.ixdavel.pellatia.android.utils.AnimationUtils.fadeOutView(locationCorrectionMapWrapper);
        locationCorrectionMapWrapperVisible = false;
    }

    /**
     * Called on every map move, but only the first move while the overlay is hidden in LOCATION
     * fades it in and disables Save until the user adopts the center or goes back.
     */
    private void updateLocationCorrectionWrapperState() {
        if (!locationCorrectionMapWrapperVisible && correctionStep == CorrectionStep.LOCATION) {
            net.ixdavel.pellatia.android.utils.AnimationUtils.fadeInView(locationCorrectionMapWrapper);
            locationCorrectionMapWrapperVisible = true;
            validateSaveButtonState();
        }
    }

    private void applyNewPlaceLocation(Place place) {
        correctedPlace = place;
    }

    /**
     * Menu counterpart of onClick for the phone toolbars; it returns false, so the event is not
     * reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.actionNext) {
            initStep(CorrectionStep.LOCATION);
        } else if (id == R.id.actionSave) {
            finish();
        }
        return false;
    }

    @Override
    public void onMoveBegin() {

    }

    /**
     * Only move updates matter here; the begin and end callbacks do nothing.
     */
    @Override
    public void onMove(Duration moveDuration) {
        updateLocationCorrectionWrapperState();
    }

    @Override
    public void onMoveEnd() {

    }

    /**
     * Reaches Toolbar's private subtitle field by reflection to allow two lines with an ellipsis;
     * any failure, such as the field not existing, is ignored and the subtitle keeps its default.
     */
    private void setToolbarSubtitleMultiLine(Toolbar toolbar) {
        try {
            Field field = Toolbar.class.getDeclaredField("mSubtitleTextView");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(toolbar);
            textView.setSingleLine(false);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } catch (Exception ignore) {
        }
    }

    private enum CorrectionStep {
        ADDRESS,
        LOCATION
    }

    /**
     * Receives the outcome: onFinished with the corrected Place, or onCancel; while no listener is
     * set, results are dropped.
     */
    public interface CheckpointCorrectionListener {
        void onFinished(Place place);
        void onCancel();
    }

    /**
     * Runs on the worker thread: it looks up the place by the suggestion id and keeps the
     * suggestion's id and label but takes the looked-up coordinates; any exception is only
     * printed, which leaves correctedPlace unchanged.
     */
    private class GeoCodingJob implements Runnable {

        private final PlaceDataSource.AutoCompleteResult autoCompleteResult;

        private GeoCodingJob(PlaceDataSource.AutoCompleteResult autoCompleteResult) {
            this.autoCompleteResult = autoCompleteResult;
        }

        @Override
        public void run() {
            try {
                Place place = placeDataSource.getPlace(autoCompleteResult.getId());
                Place correctedPlace = new Place(
                        autoCompleteResult.getId(),
                        autoCompleteResult.getLabel(),
                        place.getLatLng());
                // Fields and views are only changed inside the posted block, on the UI thread, in
                // this order: candidate, marker, camera, then the Continue check.
                getView().post(() -> {
                    applyNewPlaceLocation(correctedPlace);
                    markLocationOnMap(correctedPlace.getLatLng());
                    moveCameraToCorrectedLocation();
                    validateContinueButtonState();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
