/*
 * Supplies camera padding for navigation from the camera-mode preference, the device's tablet or
 * phone form, its orientation and, for portrait phones, the live navigation state. North-up 2D
 * mode gets a default Padding; every other mode sets only the fourth value, as a ratio. The
 * preference and state are read again on every getPadding call, so changes take effect on the next
 * request.
 */
package net.ixdavel.pellatia.map.camera;

import android.content.Context;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.ui.camera.padding.PaddingProvider;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class NavigationPaddingProvider implements PaddingProvider {

    private static final float NAVIGATION_PADDING_PHONE_PADDING_PORTRAIT = 0.4f;
    private static final float NAVIGATION_PADDING_PHONE_PADDING_LANDSCAPE = 0.1f;
    private static final float NAVIGATION_PADDING_TABLET_PADDING_PORTRAIT = 0.5f;
    private static final float NAVIGATION_PADDING_TABLET_PADDING_LANDSCAPE = 0.4f;
    private final Context context;
    private NavigationStateProvider navigationStateProvider;

    private Length maxMilestoneDistance;
    private Speed maxSpeed;

    public NavigationPaddingProvider(Context context, NavigationStateProvider navigationStateProvider, Length maxMilestoneDistance, Speed maxSpeed) {
        this.context = context;
        this.navigationStateProvider = navigationStateProvider;
        this.maxMilestoneDistance = maxMilestoneDistance;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public CameraUpdate.Padding getPadding() {
        return getNavigationPadding();
    }

    private CameraUpdate.Padding getNavigationPadding() {
        CameraMode cameraMode = getCameraMode();
        switch (cameraMode) {
            case MODE_2D_NORTH:
                return new CameraUpdate.Padding();
            default:
                // The ratio from getCorrectHeightRatio is the only nonzero value; the first three
                // stay 0.
                return new CameraUpdate.Padding(0.0f, 0.0f, 0.0f, getCorrectHeightRatio());
        }
    }

    private CameraMode getCameraMode() {
        // Reading the preference on each call lets a settings change apply without rebuilding the
        // provider.
        return CameraMode.getValueByString(PreferenceManager.getString("navigation_camera_mode"));
    }

    private float getCorrectHeightRatio() {
        if (WindowUtils.isTablet(context)) {
            return WindowUtils.isLandscape(context) ?
                NAVIGATION_PADDING_TABLET_PADDING_LANDSCAPE :
                NAVIGATION_PADDING_TABLET_PADDING_PORTRAIT;
        } else {
            return WindowUtils.isLandscape(context) ?
                NAVIGATION_PADDING_PHONE_PADDING_LANDSCAPE :
                getPhonePortraitPaddingRatio();
        }
    }

    /**
     * Get a ratio for padding depending on distance to milestone and current speed
     */
    private float getPhonePortraitPaddingRatio() {
        // The state is fetched fresh per call so the ratio follows current speed and route
        // progress.
        NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
        // The full 0.4 ratio is used when navigation is not initialised, speed is at or above
        // maxSpeed, or the next milestone is at or beyond maxMilestoneDistance.
        if (!navigationState.getInitialized() || navigationState.getSpeed().ms() >= maxSpeed.ms() ||
            navigationState.getRouteProgress().getNextMilestoneDistance().meters() >= maxMilestoneDistance.meters()) {
            return NAVIGATION_PADDING_PHONE_PADDING_PORTRAIT;
        } else {
            // Scales with distance to the milestone: with a 400 m maximum, 300 m gives 0.75 and
            // thus 0.3, while 40 m gives 0.1, raised to the 0.25 floor, so 0.1; the result stays
            // between 0.1 and just under 0.4.
            float factor = (float) (navigationState.getRouteProgress().getNextMilestoneDistance().meters() / maxMilestoneDistance.meters());
            factor = Math.max(factor, 0.25f);
            return factor * NAVIGATION_PADDING_PHONE_PADDING_PORTRAIT;
        }

    }
}
