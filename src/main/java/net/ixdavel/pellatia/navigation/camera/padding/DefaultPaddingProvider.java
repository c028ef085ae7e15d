/*
 * Computes camera padding for navigation from the saved camera-mode preference and the current
 * window size and orientation. getPadding reads the mode again on every call: the north-up 2D mode
 * gets only a leading offset, and every other mode also gets a top offset. Both offsets are
 * fractions of the screen size in pixels and nothing is cached, so a rotation or a settings change
 * takes effect on the next call.
 */
package net.ixdavel.pellatia.navigation.camera.padding;

import android.content.Context;

import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class DefaultPaddingProvider implements PaddingProvider {

    /**
     * Share of screen height used as top padding; a portrait screen 1920 px tall gives (int)(1920
     * * 0.5) = 960.
     */
    private static final float NAVIGATION_PADDING_PORTRAIT = 0.5f;
    private static final float NAVIGATION_PADDING_LANDSCAPE = 0.4f;
    private final Context context;

    public DefaultPaddingProvider(Context context) {
        this.context = context;
    }

    @Override
    public CameraUpdate.Padding getPadding() {
        return getNavigationPadding();
    }

    private CameraUpdate.Padding getNavigationPadding() {
        switch (getCameraMode()) {
            case MODE_2D_NORTH:
                return new CameraUpdate.Padding(getPaddingStart(), 0, 0, 0);

            case MODE_2D:
            default:
                return new CameraUpdate.Padding(getPaddingStart(), getPaddingTop(), 0, 0);
        }
    }

    private CameraMode getCameraMode() {
        return CameraMode.getValueByString(PreferenceManager.getString(ResourceUtils.getString(
                context,
                R.string.key_settings_camera_mode
        )));
    }

    private int getPaddingTop() {
        final float cameraPadding = getCorrectHeightRatio();
        return (int) (WindowUtils.getScreenHeight(context) * cameraPadding);
    }

    private int getPaddingStart() {
        if (WindowUtils.isLandscape(context)) {
            // A landscape screen 2000 px wide gives (int)(2000 * 0.4) = 800, with the cast
            // truncating any fraction; portrait gets no leading offset at all.
            return (int) (WindowUtils.getScreenWidth(context) * 0.4);
        } else {
            return 0;
        }
    }

    private float getCorrectHeightRatio() {
        return WindowUtils.isLandscape(context) ? NAVIGATION_PADDING_LANDSCAPE : NAVIGATION_PADDING_PORTRAIT;
    }
}
