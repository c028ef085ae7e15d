/*
 * Wraps another tilt provider and applies the saved camera-mode preference: both 2D modes force a
 * flat tilt of 0, and any other mode returns whatever the wrapped provider reports. The mode is
 * read again on each getTilt call, so a settings change applies on the next call.
 */
package net.ixdavel.pellatia.navigation.camera.tilt;

import net.ixdavel.multiplatform.navigation.ui.camera.tilt.TiltProvider;
import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class PreferenceTiltProvider implements TiltProvider {

    private static final int TILT_2D = 0;
    private final TiltProvider tiltProvider;

    public PreferenceTiltProvider(TiltProvider tiltProvider) {
        this.tiltProvider = tiltProvider;
    }

    @Override
    public double getTilt() {
        return getNavigationTilt();
    }

    private double getNavigationTilt() {
        switch (getCameraMode()) {
            case MODE_2D_NORTH:
            case MODE_2D:
                return TILT_2D;

            default:
                return tiltProvider.getTilt();
        }
    }

    private CameraMode getCameraMode() {
        return CameraMode.getValueByString(PreferenceManager.getString(R.string.key_settings_camera_mode));
    }
}
