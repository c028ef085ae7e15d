/*
 * A bottom sheet view that takes a map position, moves the camera there, reverse geocodes it in
 * the background and offers the resulting place with an add button. show(LatLng) resets the panel
 * to a progress state, moves the camera after 250 ms and runs the lookup on the injected executor
 * after a 500 ms pause. The result returns through the private show(Place), which posts its view
 * changes to the view's thread. A click on the add button passes the loaded place to the
 * ActionButtonClickedListener, and a click on the place row moves the camera back to it. The
 * executor, camera handler, geocoder and activity setters must run before show or any state
 * change, since those paths use them unchecked.
 */
package net.ixdavel.pellatia.addcheckpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.concurrent.Executor;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;

public class AddStopPanel extends FrameLayout implements BottomSheet {

    /**
     * Passed to setDuration for both the grow and shrink animations of the add button.
     */
    public static final int ADD_BUTTON_REVEAL_DURATION = 150;

    /**
     * The last position accepted by show(LatLng). A geocoding result is kept only if it was
     * requested for this same object.
     */
    private LatLng position;
    /**
     * Holds the place from the latest accepted result. It is null while loading or after a reset,
     * and both click handlers do nothing while it is null.
     */
    private Place place;
    /**
     * The last value given to onStateChanged, starting at 0 before any call.
     */
    private int state;
    private Activity activity;
    /**
     * The navigation bar color saved on entry to STATE_SETTLING and put back on STATE_HIDDEN.
     */
    private int initialNavigationBarColor;

    //Views

    private View errorWrapper;
    private View previewPanelProgressBar;
    private View addCheckpointButton;
    private TextView title;
    private TextView subTitle;
    private View placeWrapper;
    private View cancelButton;

    //Interfaces

    private ActionButtonClickedListener actionButtonClickedListener;

    //Framework

    private Executor executor;
    private MapView mapView;
    private CameraHandler cameraHandler;
    private ReverseGeoCoder reverseGeoCoder;

    //Helpers

    private int navigationBarColor;

    //Setter and activity

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCameraHandler(CameraHandler cameraHandler) {
        this.cameraHandler = cameraHandler;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setReverseGeoCoder(ReverseGeoCoder reverseGeoCoder) {
        this.reverseGeoCoder = reverseGeoCoder;
    }

    /**
     * The layout is inflated during construction, so all view fields are set before any setter or
     * show call can run.
     */
    public AddStopPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The state passed here is ignored; only onStateChanged records it.
     */
    @Override
    public void onStateSet(int state) {

    }

    @Override
    public void onStateChanged(int newState) {
        // STATE_SETTLING arriving right after STATE_EXPANDED only resets the content. Any other
        // transition into STATE_SETTLING saves the current navigation bar color and applies the
        // panel's color. STATE_HIDDEN restores the saved color. If STATE_HIDDEN arrives before any
        // STATE_SETTLING, the saved color is still 0.
        switch (newState) {
            case BottomSheetBehavior.STATE_SETTLING:
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    reset();
                } else {
                    initialNavigationBarColor = WindowUtils.getNavigationBarColor(activity);
                    WindowUtils.setNavigationBarColor(activity, navigationBarColor);
                }
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                WindowUtils.setNavigationBarColor(activity, initialNavigationBarColor);
        }
        // The previous state is kept so that the next call can detect the
        // STATE_EXPANDED-then-STATE_SETTLING transition.
        state = newState;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getPeekHeight() {
        // Reports zero for both heights and a non-draggable sheet to the bottom sheet code.
        return 0;
    }

    @Override
    public int getExpandedHeight() {
        return 0;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    public void setActionButtonClickedListener(ActionButtonClickedListener actionButtonClickedListener) {
        this.actionButtonClickedListener = actionButtonClickedListener;
    }

    private void initViews() {
        // Using this view as the root attaches the inflated layout as children of this
        // FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_checkpoint_panel, this);

        placeWrapper = view.findViewById(R.id.placeWrapper);
        // Both click handlers read place before acting, so a click while a lookup is still running
        // has no effect.
        placeWrapper.setOnClickListener(clickedView -> handlePlaceWrapperClick());
        errorWrapper = view.findViewById(R.id.errorWrapper);

        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.subTitle);
        previewPanelProgressBar = view.findViewById(R.id.previewPanelProgressBar);
        addCheckpointButton = view.findViewById(R.id.addCheckpoint);
        addCheckpointButton.setOnClickListener(clickedView -> handleAddCheckpointClick());

        cancelButton = view.findViewById(R.id.cancelButton);

        // The panel's navigation bar color comes from the theme attribute and falls back to black
        // if the attribute cannot be resolved.
        navigationBarColor = ResourceUtils.getColorByReference(getContext(), R.attr.mapBottomPanelBackgroundActionBar, Color.BLACK);
    }

    private void handlePlaceWrapperClick() {
        // Copying to a local makes the null check and the use see the same value, even if the
        // executor thread replaces the field in between.
        Place loadedPlace = place;
        if (loadedPlace != null) {
            moveCameraToPosition(loadedPlace.getLatLng());
        }
    }

    private void handleAddCheckpointClick() {
        Place loadedPlace = place;
        ActionButtonClickedListener listener = actionButtonClickedListener;
        if (listener != null && loadedPlace != null) {
            listener.onClicked(loadedPlace);
        }
    }

    /**
     * This runs on the executor thread. The field is written there, while the view updates are
     * posted to the view's thread. A null place only clears the field.
     */
    private void show(Place place) {
        this.place = place;
        if (place != null) {
            post(() -> {
                title.setText(LabelParser.INSTANCE.parseTitle(place));
                subTitle.setText(LabelParser.INSTANCE.parseSubtitle(place));
                AnimationUtils.fadeInView(placeWrapper);
                AnimationUtils.fadeOutView(previewPanelProgressBar);
                AnimationUtils.enlargeView(addCheckpointButton).setDuration(ADD_BUTTON_REVEAL_DURATION);
            });
        }
    }

    public void show(LatLng position) {
        // A null position, or one equal to a new GeoPosition, is rejected with a toast and leaves
        // the panel and any earlier lookup as they were.
        boolean positionValid = isPositionValid(position);
        if (positionValid) {
            this.position = position;
            // Resetting first clears the old place, so a stop for the previous position cannot be
            // added while the new one loads.
            reset();

            // The field is read when the 250 ms delay ends. If another pick arrived in the
            // meantime, the camera goes to the newer position.
            postDelayed(() -> moveCameraToPosition(this.position), 250);

            executor.execute(() -> {
                // Any exception from the pause or the lookup, an interrupt included, turns into
                // the error view instead of escaping the executor task.
                try {
                    //Short delay before reverse geocoding the position.
                    Thread.sleep(500);
                    // Reading the field after the pause means a pick that replaced this one during
                    // the pause is the position that gets geocoded.
                    reverseGeocodePlace(this.position);
                } catch (Exception e) {
                    showError();
                }
            });
        } else {
            PellatiaToast.show(R.string.error_couldnt_find_place);
        }
    }

    /**
     * Hides both the place row and the progress indicator, fades in the error and shrinks the add
     * button. The add button only acts on a loaded place anyway.
     */
    private void showError() {
        post(() -> {
            placeWrapper.setVisibility(INVISIBLE);
            previewPanelProgressBar.setVisibility(INVISIBLE);
            AnimationUtils.fadeInView(errorWrapper);
            AnimationUtils.shrinkView(addCheckpointButton)
                    .setDuration(ADD_BUTTON_REVEAL_DURATION);
        });
    }

    private void reverseGeocodePlace(LatLng position) throws Exception {
        List<Place> reverseGeocodeResponse = reverseGeoCoder.reverseGeoCode(position);
        // An empty result keeps the progress indicator visible and shows no error. Only the first
        // result's id and label are used, paired with the picked position rather than any
        // coordinates from the result.
        // A result for a position that has since been replaced by a newer pick is dropped.
        if (!reverseGeocodeResponse.isEmpty() && position == this.position) {
            show(new Place(reverseGeocodeResponse.get(0).getId(), reverseGeocodeResponse.get(0).getLabel(), position));
        }
    }

    private boolean isPositionValid(LatLng position) {
        return position != null && !position.equals(new GeoPosition());
    }

    private void moveCameraToPosition(LatLng position) {
        // The same update serves both the delayed move after a pick and a click on the place row.
        CameraUpdate cameraUpdate = CameraUpdateBuilder.getNewInstance()
                .setPosition(position)
                .setZoom(16.0)
                .setDuration(Duration.Companion.fromSeconds(3L))
                .setDismissible(false)
                .build();
        cameraHandler.animateCamera(cameraUpdate);
    }

    /**
     * The place is cleared at once, but the views change only when the posted progress update runs
     * on the view's thread.
     */
    private void reset() {
        this.place = null;
        showProgress();
    }

    private void showProgress() {
        post(() -> {
            placeWrapper.setVisibility(INVISIBLE);
            errorWrapper.setVisibility(INVISIBLE);
            AnimationUtils.fadeInView(previewPanelProgressBar);
            AnimationUtils.shrinkView(addCheckpointButton)
                    .setDuration(ADD_BUTTON_REVEAL_DURATION);
        });
    }

    /**
     * cancelButton is set during construction, so this can run at any time. A new listener
     * replaces the previous one.
     */
    public void setCancelClickListener(View.OnClickListener clickListener) {
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * Called only from the add button handler and never with a null place.
     */
    public interface ActionButtonClickedListener {
        void onClicked(Place place);
    }

}
