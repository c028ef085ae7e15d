/*
 * Shows a quick settings panel that loads stored preferences into switches and labels and writes
 * the user's choices back through PreferenceManager. onViewCreated first binds the views and click
 * listeners in initViews, then updateUiStates copies the stored values into them. Each click goes
 * through onClick. Toggles flip a switch and store its new value. Menus and the map style popup
 * store a choice and then refresh the labels through updateUiStates. The rainbow route switch also
 * animates the height of a container holding a speed color scale, whose bars are built once after
 * the first layout.
 */
package net.ixdavel.pellatia.preferences;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.pellatia.dev.R;

import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.persistence.PreferenceManager;

/**
 * Registered as the click listener of every clickable row, so onClick tells the rows apart by view
 * id.
 */
public class QuickSettingsFragment extends PellatiaFragment implements View.OnClickListener {

    private View settingVoiceButton;
    private SwitchCompat settingVoiceSwitch;

    private View rainbowRouteButton;
    private SwitchCompat rainbowRouteSwitch;

    private View speedScaleContainer;
    private LinearLayout speedScale;

    private View cameraModeButton;
    private TextView cameraModeText;

    private View appThemeButton;
    private TextView appThemeText;

    private View mapStyleButton;
    private TextView mapStyleText;

    private View moreButton;

    /**
     * The spectrum loop runs from 0 to this value inclusive, so it creates 41 bars in 5 km/h
     * steps, from 0 to 200 km/h.
     */
    private static final int SPECTRUM_ELEMENTS = 40;

    /**
     * Used by both showSpeedScale and hideSpeedScale as the ValueAnimator duration, in
     * milliseconds.
     */
    public static final int SPEED_SCALE_ANIMATION_DURATION = 250;

    /**
     * Stays null until setThemeSelectionPopupWindow is called, and while it is null a tap on the
     * map style row does nothing.
     */
    private ThemeSelectionPopupWindow themeSelectionPopupWindow;

    public void setThemeSelectionPopupWindow(ThemeSelectionPopupWindow themeSelectionPopupWindow) {
        this.themeSelectionPopupWindow = themeSelectionPopupWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settings_new, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: updateUiStates dereferences the view fields that initViews assigns.
        initViews(view);
        updateUiStates();
    }

    /**
     * Converts 48dp to pixels on each call, so a context must be available. This is the fully open
     * height of the speed scale container.
     */
    private int getSpeedScaleContainerHeight() {
        return (int) WindowUtils.pxFromDp(getContext(), 48);
    }

    protected void initViews(View parent) {
        settingVoiceButton = parent.findViewById(R.id.settings_voice);
        settingVoiceSwitch = parent.findViewById(R.id.settings_voice_switch);
        settingVoiceButton.setOnClickListener(this);

        rainbowRouteButton = parent.findViewById(R.id.settings_rainbow_route);
        rainbowRouteSwitch = parent.findViewById(R.id.settings_rainbow_route_switch);
        rainbowRouteButton.setOnClickListener(this);

        speedScaleContainer = parent.findViewById(R.id.speed_scale_container);
        speedScale = parent.findViewById(R.id.speed_scale);

        // setClipToOutline exists only from API 21, so below that the bar children are not clipped
        // to the scale's outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speedScale.setClipToOutline(true);
        }

        // The spectrum needs the measured width of the scale, so it is built after layout
        speedScale.post(() -> createSpectrum());

        // The labels take the colors for 0, 100 and 200, which are the low end, middle and top of
        // the range the spectrum bars span.
        TextView lowSpeedText = parent.findViewById(R.id.speed_low);
        lowSpeedText.setTextColor(ColorUtils.speedToColor(0));

        TextView middleSpeedText = parent.findViewById(R.id.speed_middle);
        middleSpeedText.setTextColor(ColorUtils.speedToColor(100));

        TextView fastSpeedText = parent.findViewById(R.id.speed_high);
        fastSpeedText.setTextColor(ColorUtils.speedToColor(200));

        cameraModeButton = parent.findViewById(R.id.settings_camera_mode);
        cameraModeButton.setOnClickListener(this);
        cameraModeText = parent.findViewById(R.id.settings_camera_mode_text);

        appThemeButton = parent.findViewById(R.id.settings_app_theme);
        appThemeButton.setOnClickListener(this);
        appThemeText = parent.findViewById(R.id.settings_app_theme_selection_text);
        // updateUiStates sets this text again right after initViews returns.
        appThemeText.setText(getStringForSelectedAppTheme());

        mapStyleButton = parent.findViewById(R.id.settings_map_style_selection);
        mapStyleButton.setOnClickListener(this);
        mapStyleText = parent.findViewById(R.id.settings_map_style_selection_text);
        mapStyleText.setText(getStringForSelectedAppTheme());

        moreButton = parent.findViewById(R.id.settings_more);
        moreButton.setOnClickListener(this);
    }

    /**
     * Runs through post after layout, once for each initViews call. Every bar gets the same width
     * and a color from its speed. For example, i = 7 gives 35 km/h. If the scale has not been
     * measured yet, the width is 0 and the bars are invisible.
     */
    private void createSpectrum() {

        int width = getSpeedScaleBarWidth();

        for (int i = 0; i <= SPECTRUM_ELEMENTS; i++) {
            FrameLayout speedBarElement = new FrameLayout(getContext());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            speedBarElement.setLayoutParams(params);

            final Speed speed = Speed.Companion.fromKmh(i * 5);

            speedBarElement.setBackgroundColor(ColorUtils.convertSpeed(speed));

            speedScale.addView(speedBarElement);
        }
    }

    /**
     * Integer division leaves the remainder unused: 415px gives 10px bars and 5px of empty space.
     */
    private int getSpeedScaleBarWidth() {
        // The width is divided by the bar count, 41. For example, 410px gives 10px per bar.
        return speedScale.getMeasuredWidth() / (SPECTRUM_ELEMENTS + 1);
    }

    /**
     * Reads each stored value with its default: voice command mode defaults to true and rainbow
     * route to false. The container height is set directly without animation, so the panel opens
     * already matching the stored state. This runs on view creation, after a camera or theme menu
     * choice, and when the map style popup is dismissed.
     */
    private void updateUiStates() {
        final boolean commandMode = PreferenceManager.getBoolean("saved_voice_command_mode", true);
        settingVoiceSwitch.setChecked(commandMode);

        boolean isRainbowRouteActive = PreferenceManager.getBoolean("rainbow_route_active", false);
        rainbowRouteSwitch.setChecked(isRainbowRouteActive);

        if (isRainbowRouteActive) {
            ViewUtils.setHeight(speedScaleContainer, getSpeedScaleContainerHeight());
        } else {
            ViewUtils.setHeight(speedScaleContainer, 0);
        }

        final String cameraModeName = getCameraModeText();
        cameraModeText.setText(cameraModeName);

        appThemeText.setText(getStringForSelectedAppTheme());
        mapStyleText.setText(getStringForSelectedMapStyle());
    }

    private String getCameraModeText() {
        final String cameraModeName = PreferenceManager.getString("navigation_camera_mode");
        final CameraMode cameraMode = CameraMode.getValueByString(cameraModeName);

        // MODE_3D and any other value reach the default branch, so the label reads "3D".
        switch (cameraMode) {
            case MODE_2D:
                return "2D";
            case MODE_2D_NORTH:
                return getString(R.string.settings_camera_mode_2_northbound);
            case MODE_3D:
            default:
                return "3D";
        }
    }

    /**
     * Any exception, including one from getMapStyle's lookup, falls back to the default style
     * label. A value other than CONTRAST also shows the default label.
     */
    private String getStringForSelectedMapStyle() {
        try {
            final MapStyleProvider.MapStyle mapStyle = getMapStyle();

            switch (mapStyle) {
                case CONTRAST:
                    return getString(R.string.map_style_contrast);
                case DEFAULT:
                default:
                    return getString(R.string.map_style_default);
            }
        } catch (Exception exception) {
            return getString(R.string.map_style_default);
        }
    }

    /**
     * If reading or parsing the stored name throws, DEFAULT is returned instead.
     */
    private MapStyleProvider.MapStyle getMapStyle() {
        try {
            final String mapStyleName = PreferenceManager.getString("map_style");
            return MapStyleProvider.MapStyle.getValueByString(mapStyleName);
        } catch (Exception exception) {
            return MapStyleProvider.MapStyle.DEFAULT;
        }
    }

    /**
     * Flips the switch and returns its new state. For example, a checked switch becomes unchecked
     * and false is returned. Callers store that returned value.
     */
    private boolean toggleSwitch(SwitchCompat swtch) {
        final boolean value = swtch.isChecked();
        swtch.setChecked(!value);
        return !value;
    }

    /**
     * The stored int is mapped through AppTheme.fromInt. LIGHT, any other value, or an exception
     * all yield the default theme label.
     */
    private String getStringForSelectedAppTheme() {
        try {
            int index = PreferenceManager.getInt("setting_app_theme");
            AppThemeHandler.AppTheme appTheme = AppThemeHandler.AppTheme.fromInt(index);
            switch (appTheme) {
                case DARK:
                    return getString(R.string.settings_app_theme_dark);
                case AUTO:
                    return getString(R.string.settings_app_theme_automatic);
                case LIGHT:
                default:
                    return getString(R.string.settings_app_theme_default);
            }
        } catch (Exception exception) {
            return getString(R.string.settings_app_theme_default);
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early once the fragment is detached, so no preference is written and no popup is
        // shown.
        if (isDetached()) {
            return;
        }

        switch (view.getId()) {
            case R.id.settings_rainbow_route:
                toggleRainbowRoute();
                break;
            case R.id.settings_voice:
                toggleVoiceCommands();
                break;
            case R.id.settings_camera_mode:
                showCameraModeSelection();
                break;
            case R.id.settings_more:
                showPreferencesFragment();
                break;
            case R.id.settings_map_style_selection:
                showMapStyleSelectionPopUp();
                break;
            case R.id.settings_app_theme:
                // The app theme row opens showMapStyleSelection, which inflates the app theme
                // menu.
                showMapStyleSelection();
                break;
            default:
                break;
        }
    }

    /**
     * The listeners are set again on every show. A picked item stores its style's enum name under
     * "map_style" and dismisses the popup, and the dismiss listener then runs updateUiStates so
     * the label is refreshed. The popup is anchored to mapStyleText.
     */
    private void showMapStyleSelectionPopUp() {
        if (themeSelectionPopupWindow != null) {
            themeSelectionPopupWindow.setOnDismissListener(() -> {
                updateUiStates();
            });
            themeSelectionPopupWindow.setOnItemClickListener((adapter, view, i, l) -> {
                final ThemeSelectionPopupWindow.Theme theme = (ThemeSelectionPopupWindow.Theme) adapter.getAdapter().getItem(i);
                PreferenceManager.storeString("map_style", theme.getMapStyle().name());
                themeSelectionPopupWindow.dismiss();
            });
            themeSelectionPopupWindow.show(mapStyleText);
        }
    }

    private void showPreferencesFragment() {
        // dismiss runs before the activity check, so in any other activity type the tap only
        // dismisses this fragment.
        dismiss();

        final FragmentActivity activity = getActivity();

        if (activity instanceof FullscreenFragmentActivity) {
            final DetailedPreferencesFragment preferencesFragment = new DetailedPreferencesFragment();
            ((FullscreenFragmentActivity) (activity)).attachFullscreenFragment(preferencesFragment, "DetailedPreferencesFragment");
        }
    }

    private void toggleVoiceCommands() {
        // The stored value is the switch's new state returned by toggleSwitch, so the switch and
        // the preference stay in step.
        final boolean commandModeActive = toggleSwitch(settingVoiceSwitch);
        PreferenceManager.storeBoolean("saved_voice_command_mode", commandModeActive);
    }

    private void showCameraModeSelection() {
        final PopupMenu cameraModeMenu = new PopupMenu(getContext(), cameraModeText);
        cameraModeMenu.inflate(R.menu.menu_camera_mode);
        // Stores the enum name, which getCameraModeText later reads back through
        // CameraMode.getValueByString. An unknown item id stores nothing, but the labels are still
        // refreshed and true marks the click as handled.
        cameraModeMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.map_camera_mode_3d:
                    PreferenceManager.storeString("navigation_camera_mode", CameraMode.MODE_3D.name());
                    break;
                case R.id.map_camera_mode_2d:
                    PreferenceManager.storeString("navigation_camera_mode", CameraMode.MODE_2D.name());
                    break;
                case R.id.map_camera_mode_2d_north:
                    PreferenceManager.storeString("navigation_camera_mode", CameraMode.MODE_2D_NORTH.name());
                    break;
                default:
                    break;
            }
            updateUiStates();
            return true;
        });
        cameraModeMenu.show();
    }

    private void toggleRainbowRoute() {
        final boolean isRainbowRouteActive = toggleSwitch(rainbowRouteSwitch);
        PreferenceManager.storeBoolean("rainbow_route_active", isRainbowRouteActive);

        // The animation direction follows the newly stored value.
        if (isRainbowRouteActive) {
            showSpeedScale();
        } else {
            hideSpeedScale();
        }
    }

    private void showMapStyleSelection() {
        final PopupMenu cameraModeMenu = new PopupMenu(getContext(), appThemeText);
        cameraModeMenu.inflate(R.menu.menu_app_themes);
        cameraModeMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.settings_app_theme_auto:
                    PreferenceManager.storeInt("setting_app_theme", AppThemeHandler.AppTheme.AUTO.toInt());
                    break;
                case R.id.settings_app_theme_dark:
                    PreferenceManager.storeInt("setting_app_theme", AppThemeHandler.AppTheme.DARK.toInt());
                    break;
                // Any item other than auto or dark, the light item included, stores LIGHT.
                default:
                    PreferenceManager.storeInt("setting_app_theme", AppThemeHandler.AppTheme.LIGHT.toInt());
                    break;
            }
            updateUiStates();
            return true;
        });
        cameraModeMenu.show();
    }

    public void showSpeedScale() {
        // Skips the animation when the measured height already equals the open height. Each frame
        // sets VISIBLE and scales the height. For example, at 0.5 with a 96px target the height
        // becomes 48px.
        if (getSpeedScaleContainerHeight() != speedScaleContainer.getMeasuredHeight()) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(valueAnimator -> {
                speedScaleContainer.setVisibility(View.VISIBLE);
                final float animatedValue = (float) valueAnimator.getAnimatedValue();
                ViewUtils.setHeight(speedScaleContainer, (int) (animatedValue * getSpeedScaleContainerHeight()));
            });
            animator.setDuration(SPEED_SCALE_ANIMATION_DURATION);
            animator.start();
        }
    }

    /**
     * Always animates from full height down to 0, whatever the current height is, and leaves
     * visibility unchanged. For example, at 0.25 with a 96px target the height becomes 24px.
     */
    public void hideSpeedScale() {
        final ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(valueAnimator -> {
            final float animatedValue = (float) valueAnimator.getAnimatedValue();
            ViewUtils.setHeight(speedScaleContainer, (int) (animatedValue * getSpeedScaleContainerHeight()));
        });
        animator.setDuration(SPEED_SCALE_ANIMATION_DURATION);
        animator.start();
    }
}
