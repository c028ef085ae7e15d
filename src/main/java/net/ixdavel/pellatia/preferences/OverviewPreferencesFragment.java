/*
 * Top-level settings screen. It inflates the overview preference XML, fills in the version,
 * instance id and thanks summaries, and routes preference clicks through one onPreferenceClick.
 * Category entries open their sub-fragment on top of this screen in the fullscreen wrapper
 * container. The permissions entry opens the system app-details screen, and the instance id entry
 * copies the id to the clipboard. Tapping the version entry five times in one resumed session
 * reveals the development category, and a stored flag keeps it visible afterwards. The
 * FullscreenFragment contract is met with a single optional attach and detach listener, and with
 * show and hide toggling the root view's visibility.
 */
package net.ixdavel.pellatia.preferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.ui.fragment.FullscreenFragment;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.app.PellatiaConfiguration;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.security.AuthenticationController;

@AndroidEntryPoint
public class OverviewPreferencesFragment extends Hilt_OverviewPreferencesFragment implements FullscreenFragment {

    /**
     * Used as the back stack entry name for every fragment opened by openFragment.
     */
    private static final String TAG = "DetailedPreferencesFragment";
    /**
     * Five version taps are required. Taps one to four leave the development category hidden; the
     * fifth makes the count 5, which meets the threshold.
     */
    private static final int CLICK_COUNT_FOR_DEVELOPMENT_CATEGORY = 5;

    //actual keys
    public static final String SETTINGS_APP_VERSION = "settings_app_version";
    /**
     * The instance id entry shows the id as its summary and copies it to the clipboard when
     * clicked.
     */
    private static final String SETTINGS_SHOW_INSTANCE_ID = "settings_show_instance_id";
    private static final String SETTINGS_PERMISSIONS = "settings_category_permission";
    private static final String SETTINGS_NAVIGATION = "settings_category_navigation";
    private static final String SETTINGS_MAP = "settings_category_map";
    private static final String SETTINGS_GENERAL = "settings_category_general";
    private static final String SETTINGS_ADDITIONAL_SEARCH_SOURCES = "settings_category_additional_search_sources";
    private static final String SETTINGS_EXPERIMENTAL = "settings_category_experimental";
    private static final String SETTINGS_CATEGORY_DEVELOPMENT = "settings_debug_entry";
    /**
     * Key of the stored flag. Once true, the development category is shown on every resume even
     * though the tap count starts again at zero.
     */
    private static final String SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE = "settings_category_development_visible";
    private static final String SETTINGS_OFFLINE_REGIONS = "settings_offline_regions";
    /**
     * Prefix for remote-config booleans. For example, offline-region visibility is read from
     * "remote-config-settings_offline_regions".
     */
    private static final String PREFIX_REMOTE_CONFIG = "remote-config-";
    private static final String SETTINGS_DOWNLOAD_MAP_DATA = "download_map_data";
    public static final String SETTINGS_SAY_THANK_YOU = "settings_say_thank_you";

    /**
     * These fields are public so field injection can assign them.
     */
    @Inject public LocaleProvider localeProvider;
    @Inject public CountryCodeProvider countryCodeProvider;
    @Inject public IntentPublisher intentPublisher;
    @Inject public AuthenticationController authenticationController;


    /**
     * Reset to zero on every onResume, so the five taps must happen without the screen being
     * paused in between.
     */
    private int detailedSettingsClickCount = 0;
    private ViewGroup parentView;
    /**
     * Only one listener of each kind is held, and addAttachListener and addDetachListener replace
     * any earlier one.
     */
    private FullscreenFragment.AttachListener attachListener;
    private FullscreenFragment.DetachListener detachListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional, so attaching works without one.
        if (attachListener != null) {
            attachListener.onAttach(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (detachListener != null) {
            detachListener.onDetach(this);
        }
    }

    @Override
    public String getFragmentTag() {
        // Always the simple class name, "OverviewPreferencesFragment".
        return getClass().getSimpleName();
    }

    @Override
    public void addAttachListener(FullscreenFragment.AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void addDetachListener(FullscreenFragment.DetachListener detachListener) {
        this.detachListener = detachListener;
    }

    @Override
    public void dismiss() {
        // There is no fragment manager when the fragment is not attached, so dismissing in that
        // case does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void dismissWithAnimation() {
        // No separate animation is used; this behaves exactly like dismiss.
        dismiss();
    }

    @Override
    public void hide() {
        // The view is null before onCreateView and after it is destroyed, so hide and show do
        // nothing then.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean requiresImmersiveMode() {
        return false;
    }

    @Override
    public void show() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be inflated first, because populateSettings and attachOnClickListener look
        // preferences up by key. Any key not present in the XML is skipped silently.
        setPreferencesFromResource(R.xml.preferences_overview, rootKey);
        populateSettings();
        attachOnClickListener(SETTINGS_DOWNLOAD_MAP_DATA);
        attachOnClickListener(SETTINGS_APP_VERSION);
        attachOnClickListener(SETTINGS_OFFLINE_REGIONS);
        attachOnClickListener(SETTINGS_CATEGORY_DEVELOPMENT);
        // The audio key comes from a string resource in another module's R, not from a constant.
        attachOnClickListener(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled);
        attachOnClickListener(SETTINGS_EXPERIMENTAL);
        attachOnClickListener(SETTINGS_MAP);
        attachOnClickListener(SETTINGS_NAVIGATION);
        attachOnClickListener(SETTINGS_GENERAL);
        attachOnClickListener(SETTINGS_ADDITIONAL_SEARCH_SOURCES);
        attachOnClickListener(SETTINGS_PERMISSIONS);
        attachOnClickListener(ResourceUtils.getString(getContext(), R.string.key_settings_category_legal));
    }

    private void populateSettings() {
        Preference appVersion = findPreference(SETTINGS_APP_VERSION);
        if (appVersion != null) {
            appVersion.setSummary("3.149.0738d");
        }
        Preference instanceId = findPreference(SETTINGS_SHOW_INSTANCE_ID);
        if (instanceId != null) {
            instanceId.setSummary(PellatiaConfiguration.getInstance().getInstanceId());
            // The instance id gets its click listener here instead of through
            // attachOnClickListener.
            instanceId.setOnPreferenceClickListener(this);
        }

        Preference sayThankYou = findPreference(R.string.key_settings_say_thank_you);
        if (sayThankYou != null) {
            // The summary is a formatted string with the app name resource passed as its argument.
            sayThankYou.setSummary(ResourceUtils.getStringFormatted(getContext(), R.string.settings_say_thanks_summary, R.string.app_name));
        }
    }

    private void attachOnClickListener(@StringRes int stringRes) {
        // Resolves the resource to its string key, then uses the same lookup as string keys.
        attachOnClickListener(ResourceUtils.getString(getContext(), stringRes));
    }
    private void attachOnClickListener(String key) {
        Preference preference = findPreference(key);
        // A missing preference is ignored, so listing a key that the XML lacks does no harm.
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the tap count and reapplies remote-config visibility, so a change
        // to that stored boolean shows when the screen returns.
        resetClickCount();
        updateVisibilityViaRemoteConfig();
    }

    private void updateVisibilityViaRemoteConfig() {
        Preference offlineRegions = findPreference(SETTINGS_OFFLINE_REGIONS);
        if (offlineRegions != null) {
            offlineRegions.setVisible(PreferenceManager.getBoolean(PREFIX_REMOTE_CONFIG + SETTINGS_OFFLINE_REGIONS));
        }
    }

    private void resetClickCount() {
        detailedSettingsClickCount = 0;
        updateDevelopmentCategoryVisibility();
    }

    /**
     * Runs on every reset and every version tap. It hides the development category unless the
     * count or the stored flag allows it. When the category is visible, the flag is stored as
     * true, so the reveal persists.
     */
    private void updateDevelopmentCategoryVisibility() {
        Preference developmentPreferences = findPreference(SETTINGS_CATEGORY_DEVELOPMENT);
        if (developmentPreferences != null) {
            boolean isVisible = isClickCountHighEnough();
            developmentPreferences.setVisible(isVisible);
            if (isVisible) {
                // The toast appears only on the first reveal. On the fifth tap the flag is still
                // false, so the toast shows and the flag is saved. On the sixth tap, or after a
                // later resume, the flag is true and no toast appears.
                if (!PreferenceManager.getBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE)) {
                    PellatiaToast.show("Developer options active");
                }
                PreferenceManager.storeBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE, true);
            }
        }
    }

    private boolean isClickCountHighEnough() {
        // Either condition is enough. A count of 5 with no flag gives true, and a count of 0 with
        // the flag stored also gives true.
        return detailedSettingsClickCount >= CLICK_COUNT_FOR_DEVELOPMENT_CATEGORY || PreferenceManager.getBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is cast to ViewGroup so the toolbar can be inserted into it.
        // parentView must be set before initToolbar runs.
        parentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        parentView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.dialog_background));

        initToolbar(inflater);

        return parentView;
    }

    private void initToolbar(LayoutInflater inflater) {
        // The toolbar is inflated without a parent, then added at index 0 so it sits above the
        // preference list.
        Toolbar toolbar = (Toolbar) inflater.inflate(R.layout.toolbar, null);
        toolbar.setElevation(0);
        toolbar.setTitle(getString(R.string.settings));
        toolbar.setNavigationIcon(getResources().getDrawable(net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px));
        // The back arrow calls dismiss, which pops the top back stack entry.
        toolbar.setNavigationOnClickListener(v -> dismiss());
        ViewUtils.applyWindowInsetPaddingTop(toolbar);
        parentView.addView(toolbar, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Force consumption of insets to properly apply insets to toolbar
        ViewCompat.requestApplyInsets(getView());
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Handled keys return true. The development and permissions entries return false after
        // acting, and so does any key not listed.
        if (StringUtils.equals(preference.getKey(), SETTINGS_APP_VERSION)) {
            increaseVersionClickCount();
        } else if (StringUtils.equals(preference.getKey(), SETTINGS_SHOW_INSTANCE_ID)) {
            copyToClipboard(PellatiaConfiguration.getInstance().getInstanceId());
        } else if (StringUtils.equals(preference.getKey(), SETTINGS_CATEGORY_DEVELOPMENT)) {
            // The debug screen is created directly, not through the preference's fragment
            // attribute.
            openFragment(new DebugPreferencesFragment());
            return false;
        } else if (StringUtils.equals(preference.getKey(), SETTINGS_PERMISSIONS)) {
            openDetailedAppSettings();
            return false;
        }
        else if (StringUtils.equals(preference.getKey(), ResourceUtils.getString(getContext(), net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled))
            || StringUtils.equals(preference.getKey(), SETTINGS_ADDITIONAL_SEARCH_SOURCES)
            || StringUtils.equals(preference.getKey(), SETTINGS_EXPERIMENTAL)
            || StringUtils.equals(preference.getKey(), SETTINGS_MAP)
            || StringUtils.equals(preference.getKey(), SETTINGS_NAVIGATION)
            || StringUtils.equals(preference.getKey(), SETTINGS_GENERAL)
            || StringUtils.equals(preference.getKey(), ResourceUtils.getString(getContext(), R.string.key_settings_category_legal))
        ) {
            String fragmentClass = preference.getFragment();
            if (!StringUtils.isNullOrEmpty(fragmentClass)) {
                FragmentFactory fragmentFactory = getParentFragmentManager().getFragmentFactory();
                // Creating the fragment through the parent manager's FragmentFactory, by class
                // name, lets a custom factory supply constructor arguments.
                Fragment fragment = fragmentFactory.instantiate(requireContext().getClassLoader(), fragmentClass);
                openFragment(fragment);
            }
        } else {
            return false;
        }
        return true;
    }

    private void openDetailedAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a "package:" URI with this app's package name, so the system settings open
            // this app's details page.
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
            PellatiaToast.show(e.getMessage());
        }
    }

    private void increaseVersionClickCount() {
        // The count is raised before re-evaluation, so the fifth tap itself reveals the category.
        detailedSettingsClickCount++;
        updateDevelopmentCategoryVisibility();
    }

    private void copyToClipboard(String id) {
        SystemUtils.copyToClipboard(getContext(), id);
        PellatiaToast.show("Copied to clipboard");
    }

    private void openFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        // Without an activity, for example after detaching, nothing is opened.
        if (activity != null) {
            // The new fragment is added rather than replacing, so this screen stays underneath. It
            // is tagged with its simple class name, and because it is recorded on the back stack
            // under TAG, back or dismiss removes it again.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fullscreen_fragment_wrapper, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(TAG)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }
}
