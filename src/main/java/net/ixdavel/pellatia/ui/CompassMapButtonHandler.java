/*
 * Controls the map's compass button: it turns with the camera, shows or hides by follower mode and
 * rotation, and a click rotates the map back to north. onMapViewCreated subscribes it to
 * follower-mode and camera-move events, and setCompassButton must run before those callbacks touch
 * the button.
 */
package net.ixdavel.pellatia.ui;

import android.os.Handler;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;

public class CompassMapButtonHandler implements MapViewProvider.MapViewCreatedListener,
        LocationUpdateListener, View.OnClickListener, FollowerModeChangeListener,
        OnCameraMoveListener {
    private FloatingActionButton compassButton;
    private final CameraHandler cameraHandler;

    /**
     * Length of the rotate-to-north animation in reset.
     */
    private static final Duration DEFAULT_DURATION = Duration.Companion.fromSeconds(1L);

    private final Handler handler;

    // wait till the map movement ended
    private static final Duration HIDING_DELAY = Duration.Companion.fromMilliseconds(100L);
    /**
     * Pending visibility check, kept so the next camera move can cancel it.
     */
    private Runnable visibilityByRotationRunnable;

    public CompassMapButtonHandler(Handler handler, CameraHandler cameraHandler) {
        this.handler = handler;
        this.cameraHandler = cameraHandler;
    }

    public void setCompassButton(FloatingActionButton compassButton) {
        this.compassButton = compassButton;
        this.compassButton.setOnClickListener(this);
    }

    @Override
    public void onMapViewCreated(MapView mapView) {
        mapView.addFollowerModeChangeListener(this);
        mapView.addOnCameraMoveListener(this);
    }

    private void updateButtonVisibilityByRotation() {
        // A null rotation counts as rotated and shows the button; only a rotation of exactly zero
        // hides it.
        if (cameraHandler.getRotation() != null && cameraHandler.getRotation() == 0) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Leaves navigation view mode before animating to north, then sets the icon upright at once.
     */
    public void reset() {
        cameraHandler.disableNavigationViewMode();
        cameraHandler.rotateTheMapToNorth(DEFAULT_DURATION);
        ViewUtils.rotate(compassButton, 0d);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Outside navigation view mode the icon turns only through onCameraMove.
        if (cameraHandler.getNavigationViewModeActive()) {
            ViewUtils.rotate(compassButton, cameraHandler.getRotation());
        }
    }

    @Override
    public void onClick(View v) {
        reset();
    }

    @Override
    public void onFollowerModeChanged(FollowerMode followerMode) {
        // Navigation mode hides the button; other modes call show, which still applies its own
        // checks.
        switch (followerMode) {
            case NAVIGATION:
                hide();
                break;
            default:
                show();
        }
    }

    private void show() {
        // The button stays hidden while navigation view mode is active or the map faces exactly
        // north.
        if ( !cameraHandler.getNavigationViewModeActive() && (cameraHandler.getRotation() == null || cameraHandler.getRotation() != 0)) {
            AnimationUtils.enlargeView(compassButton);
        }
    }

    private void hide() {
        AnimationUtils.shrinkView(compassButton);
    }

    @Override
    public void onCameraMove() {
        // Debounce: five moves 20 ms apart each cancel the prior check, so visibility is decided
        // once, 100 ms after the last move.
        ViewUtils.rotate(compassButton, cameraHandler.getRotation());
        handler.removeCallbacks(visibilityByRotationRunnable);
        visibilityByRotationRunnable =  () -> updateButtonVisibilityByRotation();
        handler.postDelayed(visibilityByRotationRunnable, HIDING_DELAY.inWholeMilliseconds());
    }

}
