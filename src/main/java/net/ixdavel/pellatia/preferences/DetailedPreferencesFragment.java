/*
 * Shows the app's settings screen, built from an XML preference resource, inside a fullscreen host
 * activity. onAttach injects fields, onCreatePreferences inflates the entries and wires click
 * listeners by key, onCreateView puts a toolbar above the list, and onResume refreshes what is
 * visible. Taps are routed by key in onPreferenceClick to a browser intent, to child fragments
 * added over this one, to a clipboard copy or to a tap counter. Five taps on the version entry
 * reveal a hidden developer category, and a stored flag keeps it visible in later sessions.
 */
package net.ixdavel.pellatia.preferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.pellatia.dev.R;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity;
import net.ixdavel.pellatia.android.base.ui.fragment.FullscreenFragment;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.app.PellatiaConfiguration;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.legal.usage.UsageHintFragment;
import net.ixdavel.pellatia.navigation.route.RouteFileSelectionHandler;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.utils.ApplicationUtils;

/**
 * Acts as the click listener for every wired entry and meets the fullscreen contract through the
 * single attach and detach listeners that it stores.
 */
public class DetailedPreferencesFragment extends PreferenceFragmentCompat implements
		Preference.OnPreferenceClickListener, FullscreenFragment {
	public static final String TAG = "DetailedPreferencesFragment";

	public static final String SETTINGS_USAGE_HINT = "settings_usage_hints";

	public static final String SETTINGS_IMPRINT = "settings_imprint";

	public static final String SETTINGS_SAY_THANK_YOU = "settings_say_thank_you";

	public static final String SETTINGS_ABOUT = "settings_about";

	public static final String SETTINGS_APP_VERSION = "settings_app_version";

	/**
	 * Prefixed to a key to read a remote-config boolean; for example, the offline regions entry
	 * reads "remote-config-settings_offline_regions".
	 */
	private static final String PREFIX_REMOTE_CONFIG = "remote-config-";

	private static final String SETTINGS_OFFLINE_REGIONS = "settings_offline_regions";

	private static final String SETTINGS_CATEGORY_DEVELOPMENT = "settings_debug_entry";

	/**
	 * Key of the stored flag; once it is true, the developer category stays visible no matter what
	 * the tap count is.
	 */
	private static final String SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE = "settings_category_development_visible";

	private static final String SETTINGS_SHOW_INSTANCE_ID = "settings_show_instance_id";

	private static final String SETTINGS_VOICE = "settings_category_voice";

	private static final String SETTINGS_MAP = "settings_category_map";

	private static final String SETTINGS_NAVIGATION = "settings_category_navigation";

	private static final String SETTINGS_GENERAL = "settings_category_general";

	private static final String SETTINGS_DOWNLOAD_MAP_DATA = "download_map_data";

	private static final String SETTINGS_EXPERIMENTAL = "settings_category_experimental";

	private static final String SETTINGS_ADDITIONAL_SEARCH_SOURCES = "settings_category_additional_search_sources";

	/**
	 * Number of version-entry taps needed between two resumes to unlock the developer category.
	 */
	private static final int CLICK_COUNT_FOR_DEVELOPMENT_CATEGORY = 5;

	/**
	 * Only the last listener passed to addAttachListener is kept, and it is told of the attach
	 * once, in onAttach.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	private FullscreenFragment.AttachListener attachListener;
	private FullscreenFragment.DetachListener detachListener;

	/**
	 * Reset to 0 on every onResume, so the five taps must fall within one visible period.
	 */
	private int detailedSettingsClickCount = 0;

	/**
	 * Root view returned by the superclass; initToolbar inserts the toolbar into it at index 0.
	 */
	private ViewGroup parentView;

	@Inject
	public AuthenticationController authenticationController;
	@Inject
	public IntentPublisher intentPublisher;
	public RouteFileSelectionHandler routeFileSelectionHandler;

	// Re-opens the preferences when a fullscreen child fragment is detached
	private final FullscreenFragment.DetachListener backNavigation = fragment -> {
		final FragmentActivity activity = fragment.getActivity();
		// Only a FullscreenFragmentActivity host can reattach a fresh preferences fragment; with
		// any other host the detach does nothing.
		if (activity instanceof FullscreenFragmentActivity) {
			((FullscreenFragmentActivity) activity)
					.attachFullscreenFragment(new DetailedPreferencesFragment(), TAG);
		}
	};

	/**
	 * The framework recreates fragments through a public no-argument constructor, so any state has
	 * to come from arguments or lifecycle callbacks.
	 */
	public DetailedPreferencesFragment() {
		// must be empty
	}

	@Override
	public void onAttach(final Context context) {
		// Fields are injected before super.onAttach and before the attach listener runs, so
		// intentPublisher is set for every later callback.
		AndroidSupportInjection.inject(this);

		super.onAttach(context);
		if (attachListener != null) {
			attachListener.onAttach(this);
		}
		GMAnalytics.INSTANCE.post("Preferences opened");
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
		// Gives "DetailedPreferencesFragment", which is the same text as TAG.
		return getClass().getSimpleName();
	}

	@Override
	public void addAttachListener(final FullscreenFragment.AttachListener attachListener) {
		this.attachListener = attachListener;
	}

	@Override
	public void addDetachListener(final FullscreenFragment.DetachListener detachListener) {
		this.detachListener = detachListener;
	}

	@Override
	public void dismiss() {
		// Pops the top back-stack entry; with no fragment manager, as when detached, the call does
		// nothing.
		if (getFragmentManager() != null) {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
		// The entries must be inflated first, because populateSettings and attachOnClickListener
		// find them by key; keys missing from the resource are skipped.
		setPreferencesFromResource(R.xml.preferences, rootKey);
		populateSettings();
		attachOnClickListener(SETTINGS_DOWNLOAD_MAP_DATA);
		attachOnClickListener(SETTINGS_IMPRINT);
		attachOnClickListener(SETTINGS_USAGE_HINT);
		attachOnClickListener(SETTINGS_APP_VERSION);
		attachOnClickListener(SETTINGS_OFFLINE_REGIONS);
		attachOnClickListener(SETTINGS_CATEGORY_DEVELOPMENT);
		attachOnClickListener(SETTINGS_VOICE);
		attachOnClickListener(SETTINGS_EXPERIMENTAL);
		attachOnClickListener(SETTINGS_MAP);
		attachOnClickListener(SETTINGS_NAVIGATION);
		attachOnClickListener(SETTINGS_GENERAL);
		attachOnClickListener(SETTINGS_ADDITIONAL_SEARCH_SOURCES);
	}

	private void populateSettings() {
		final Preference versionPreference = findPreference(SETTINGS_APP_VERSION);
		if (versionPreference != null) {
			versionPreference.setSummary("2.1007.c7abc7");
		}

		final Preference showInstanceIdPreference = findPreference(SETTINGS_SHOW_INSTANCE_ID);
		if (showInstanceIdPreference != null) {
			// The summary shows the instance id, and a tap on this entry copies the same id.
			showInstanceIdPreference.setSummary(PellatiaConfiguration.getInstance().getInstanceId());
			showInstanceIdPreference.setOnPreferenceClickListener(this);
		}

		final Preference thankYouPreference = findPreference(SETTINGS_SAY_THANK_YOU);
		// This entry is used without a null check, so the preferences resource has to contain the
		// thank-you key.
		thankYouPreference.setSummary(ResourceUtils
				.getStringFormatted(getContext(), R.string.settings_say_thanks_summary, R.string.app_name));
	}

	private void attachOnClickListener(final String key) {
		final Preference preference = findPreference(key);
		if (preference != null) {
			preference.setOnPreferenceClickListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tap counting restarts on each resume, while the stored flag still keeps an unlocked
		// category visible.
		resetClickCount();
		updateVisibilityViaRemoteConfig();
	}

	private void updateVisibilityViaRemoteConfig() {
		final Preference preference = findPreference(SETTINGS_OFFLINE_REGIONS);
		if (preference != null) {
			// A missing or false remote-config value hides the offline regions entry.
			preference.setVisible(PreferenceManager.getBoolean(PREFIX_REMOTE_CONFIG + SETTINGS_OFFLINE_REGIONS));
		}
	}

	private void resetClickCount() {
		detailedSettingsClickCount = 0;
		updateDevelopmentCategoryVisibility();
	}

	private void updateDevelopmentCategoryVisibility() {
		final Preference preference = findPreference(SETTINGS_CATEGORY_DEVELOPMENT);
		if (preference != null) {
			// Taps 1 to 4 leave the category hidden; on tap 5 the count reaches 5, the category
			// shows, the toast appears only if the flag was not yet stored, and then the flag is
			// stored so later resumes show it silently.
			final boolean clickCountHighEnough = isClickCountHighEnough();
			preference.setVisible(clickCountHighEnough);
			if (clickCountHighEnough) {
				if (!PreferenceManager.getBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE)) {
					PellatiaToast.show(getContext(), "Developer options active", -1);
				}
				PreferenceManager.storeBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE, true);
			}
		}
	}

	private boolean isClickCountHighEnough() {
		// Either enough taps in this period or an earlier stored unlock is enough.
		return detailedSettingsClickCount >= CLICK_COUNT_FOR_DEVELOPMENT_CATEGORY
				|| PreferenceManager.getBoolean(SETTINGS_CATEGORY_DEVELOPMENT_VISIBLE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// The cast assumes the superclass root is a ViewGroup, which is needed so the toolbar can
		// be added.
		parentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		parentView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.dialog_background));
		initToolbar(inflater);
		return parentView;
	}

	private void initToolbar(final LayoutInflater inflater) {
		// Inflated without a parent and then added as the first child, so it sits above the
		// preference list.
		final Toolbar toolbar = (Toolbar) inflater.inflate(R.layout.toolbar, null);
		// View elevation exists only from API 21, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			toolbar.setElevation(0);
		}
		toolbar.setTitle(getString(R.string.settings));
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_navigation_arrow_back_inverted));
		toolbar.setNavigationOnClickListener(v -> dismiss());
		// The top padding comes from window insets; onActivityCreated asks for an insets pass so
		// that the padding gets applied.
		ViewUtils.applyWindowInsetPaddingTop(toolbar);
		parentView.addView(toolbar, 0);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts a new insets dispatch now that the view exists, so inset listeners such as the
		// toolbar's receive values.
		ViewCompat.requestApplyInsets(getView());
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		// Routes the click by key; true marks it as handled, and false lets the default preference
		// handling go on.
		if (StringUtils.equals(preference.getKey(), SETTINGS_IMPRINT)) {
			showImprintInBrowser();
			return true;
		} else if (StringUtils.equals(preference.getKey(), SETTINGS_USAGE_HINT)) {
			showUsageHintsFragment();
			return true;
		} else if (StringUtils.equals(preference.getKey(), SETTINGS_APP_VERSION)) {
			increaseVersionClickCount();
			return true;
		} else if (StringUtils.equals(preference.getKey(), SETTINGS_SHOW_INSTANCE_ID)) {
			copyToClipboard(PellatiaConfiguration.getInstance().getInstanceId());
			return true;
		} else if (StringUtils.equals(preference.getKey(), SETTINGS_CATEGORY_DEVELOPMENT)) {
			openFragment(new DebugPreferencesFragment());
		} else if (StringUtils.equals(preference.getKey(), SETTINGS_VOICE)
				|| StringUtils.equals(preference.getKey(), SETTINGS_ADDITIONAL_SEARCH_SOURCES)
				|| StringUtils.equals(preference.getKey(), SETTINGS_EXPERIMENTAL)
				|| StringUtils.equals(preference.getKey(), SETTINGS_MAP)
				|| StringUtils.equals(preference.getKey(), SETTINGS_NAVIGATION)
				|| StringUtils.equals(preference.getKey(), SETTINGS_GENERAL)) {
			// The category entries open the fragment class named in the entry's fragment
			// attribute; a null or empty name opens nothing, but the click still counts as
			// handled.
			final String f = preference.getFragment();
			if (!StringUtils.isNullOrEmpty(f)) {
				// Creates the fragment through the fragment manager's factory, so a custom
				// factory, if one is set, can build it.
				FragmentFactory factory = getParentFragmentManager().getFragmentFactory();
				Fragment voice = factory
						.instantiate(requireContext().getClassLoader(), preference.getFragment());
				openFragment(voice);
			}
			return true;
		}
		return false;
	}

	private void increaseVersionClickCount() {
		detailedSettingsClickCount++;
		updateDevelopmentCategoryVisibility();
	}

	private void showUsageHintsFragment() {
		final UsageHintFragment usageHintFragment = new UsageHintFragment();
		// Added over this fragment in the fullscreen wrapper and put on the back stack, so Back
		// removes only the usage hints.
		getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.fullscreen_fragment_wrapper, usageHintFragment, "UsageHintFragment")
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.addToBackStack("UsageHintFragment")
				.commit();
	}

	private void showImprintInBrowser() {
		final String imprintUrl = ResourceUtils.getString(getContext(), R.string.imprint_url);
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imprintUrl));
		// Publishes only if some activity can resolve the view intent; otherwise the user sees a
		// toast instead.
		if (ApplicationUtils.isIntentValid(getContext(), intent)) {
			intentPublisher.publish(getContext(), intent);
		} else {
			PellatiaToast.show("No installed browser found");
		}
	}

	private void copyToClipboard(final String text) {
		SystemUtils.copyToClipboard(getContext(), text);
		PellatiaToast.show("Copied to clipboard");
	}

	private void openFragment(Fragment fragment) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Uses add rather than replace, so the preferences stay underneath, and the back-stack
			// entry lets Back pop the child; the tag is the child's simple class name.
			activity.getSupportFragmentManager().beginTransaction()
					.add(R.id.fullscreen_fragment_wrapper, fragment, fragment.getClass().getSimpleName())
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.addToBackStack("UsageHintFragment")
					.commit();
		}
	}

	@Override
	public boolean requiresImmersiveMode() {
		return false;
	}
}
