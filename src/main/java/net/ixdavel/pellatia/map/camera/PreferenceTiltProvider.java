/*
 * Wraps another TiltProvider and returns a flat tilt of 0 when the navigation camera-mode
 * preference is either 2D mode, otherwise passing through the wrapped provider's tilt. The
 * preference is read again on every getTilt call.
 */
package net.ixdavel.pellatia.map.camera;

import net.ixdavel.multiplatform.ui.camera.tilt.TiltProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class PreferenceTiltProvider implements TiltProvider {

    private static final int TILT_2D = 0;

    private final TiltProvider tiltProvider;

    public PreferenceTiltProvider(TiltProvider tiltProvider) {
        this.tiltProvider = tiltProvider;
    }

    @Override
    public float getTilt() {
        return getNavigationTilt();
    }

    private float getNavigationTilt() {
        CameraMode cameraMode = getCameraMode();
        switch (cameraMode) {
            case MODE_2D_NORTH:
            case MODE_2D:
                return TILT_2D;
            default:
                // The wrapped provider is consulted only for non-2D modes.
                return tiltProvider.getTilt();
        }
    }

    private CameraMode getCameraMode() {
        return CameraMode.getValueByString(PreferenceManager.getString("navigation_camera_mode"));
    }
}
