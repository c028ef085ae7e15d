/*
 * Drives the settings screens through the map activity's toolbar menu and preference clicks,
 * looking up each opened screen in the activity's fragment manager by tag. The overview is tagged
 * "preference" and each sub-screen carries its fragment class's simple name. Every click is
 * followed by settle() so fragment transactions and dialogs finish before the next lookup. Each
 * test then changes one setting and reads it back from the part that uses it: the theme handler,
 * the distance converter, the audio config or the features repository. The static openers take the
 * map activity as an argument rather than reading the map field.
 */
package net.ixdavel.pellatia.preferences;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.ui.audio.AudioComponent;
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.android.base.webview.WebViewActivity;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings as a courier reaches them: the map screen's menu opens the overview, its entries
 * open each sub-screen, a setting is changed there and the part of the app that reads it sees the
 * new value.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /**
     * Set by openOverview() or directly by a test; the instance open() and the tests that read map
     * afterwards depend on it being assigned first.
     */
    private MapActivity map;

    /**
     * Opens the map screen, keeps it in the map field, then hands it to the static opener.
     */
    private PreferenceFragmentCompat openOverview() throws InterruptedException {
        map = mapScreen().get();
        return openOverview(map);
    }

    /** The map screen's menu → Settings: the overview. */
    private static PreferenceFragmentCompat openOverview(MapActivity map) throws InterruptedException {
        Toolbar toolbar = map.findViewById(R.id.pellatiaToolbar);
        // performIdentifierAction returns true only when the menu holds an item with this id and
        // performed it, so the assert fails otherwise.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.settings_menu, 0));
        settle();
        // The overview fragment is registered under the tag "preference"; the instanceof check
        // below also fails when the lookup returns null.
        Fragment overview = map.getSupportFragmentManager().findFragmentByTag("preference");
        assertTrue(overview instanceof OverviewPreferencesFragment);
        return (PreferenceFragmentCompat) overview;
    }

    /**
     * Instance form of open() that uses the map field, so openOverview() or a test must have set
     * it first.
     */
    private PreferenceFragmentCompat open(PreferenceFragmentCompat from, String key, Class<?> screen)
            throws InterruptedException {
        return open(map, from, key, screen);
    }

    /** Taps the entry with this key and returns the screen it opened. */
    private static PreferenceFragmentCompat open(MapActivity map, PreferenceFragmentCompat from, String key,
            Class<?> screen) throws InterruptedException {
        click(from, key);
        // Sub-screens are tagged with their fragment class's simple name, e.g.
        // GeneralPreferencesFragment.
        Fragment opened = map.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
        assertNotNull(screen.getSimpleName() + " did not open", opened);
        // Being resumed shows the fragment reached the foreground, not merely that it was added.
        assertTrue(opened.isResumed());
        return (PreferenceFragmentCompat) opened;
    }

    /**
     * Settings → the version tapped five times (four leave the debug entry hidden) → the debug
     * screen, as a courier unlocks it on this map screen.
     */
    public static PreferenceFragmentCompat openDebugScreen(MapActivity map) throws InterruptedException {
        PreferenceFragmentCompat overview = openOverview(map);
        Preference debugEntry = overview.findPreference("settings_debug_entry");
        // Four taps on the version entry; the debug entry must still be hidden after them, so the
        // fifth tap is the one that reveals it.
        for (int tap = 0; tap < 4; tap++) {
            click(overview, OverviewPreferencesFragment.SETTINGS_APP_VERSION);
        }
        assertFalse(debugEntry.isVisible());
        click(overview, OverviewPreferencesFragment.SETTINGS_APP_VERSION);
        // click() asserts that the entry is visible before tapping it, so this fails if the fifth
        // tap did not reveal the debug entry.
        return open(map, overview, "settings_debug_entry", DebugPreferencesFragment.class);
    }

    /** Settings → "Appearance and map", on this map screen. */
    public static PreferenceFragmentCompat openAppearanceScreen(MapActivity map) throws InterruptedException {
        return open(map, openOverview(map), "settings_category_map", AppearancePreferencesFragment.class);
    }

    /** The screen's toolbar is on screen and shows this title. */
    private static void assertTitle(PreferenceFragmentCompat screen, int title) {
        // The toolbar is expected as the first child of the screen's root view group; the cast
        // fails if the layout puts anything else there.
        Toolbar toolbar = (Toolbar) ((ViewGroup) screen.requireView()).getChildAt(0);
        // isShown checks visibility up the whole ancestor chain, and a height above zero shows the
        // toolbar was laid out.
        assertTrue(toolbar.isShown() && toolbar.getHeight() > 0);
        assertEquals(screen.getString(title), toolbar.getTitle().toString());
    }

    public static void click(PreferenceFragmentCompat screen, String key) throws InterruptedException {
        Preference preference = screen.findPreference(key);
        // Both checks put the key in the message, so a missing or hidden entry names itself in the
        // failure.
        assertNotNull(key, preference);
        assertTrue(key + " hidden", preference.isVisible());
        preference.performClick();
        settle();
    }

    /** Picks a row of the single-choice dialog on screen. */
    private static void choose(int row) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a framework or an AppCompat AlertDialog, and each has its own
        // getListView, so each is cast separately; any other dialog type throws ClassCastException
        // in the second branch.
        ListView list = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        // The row view is built from the adapter so the item click carries a real view; position
        // and id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle();
    }

    private static String key(int id) {
        // Turns a string resource id into the key the preference screens use for their entries.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @After
    public void leave() {
        // Leaves the map screen after each test; the next test assigns map afresh.
        LoggedInCourier.leave();
    }

    @Test
    public void generalScreenResetsTheDontShowAgainHints() throws Exception {
        PreferenceFragmentCompat overview = openOverview();
        // The opening-hours card was hidden for good ("don't show again").
        PreferenceManager.storeBoolean(R.string.key_settings_show_always_hide_opening_hour_info_card, true);
        PreferenceFragmentCompat general = open(overview, "settings_category_general", GeneralPreferencesFragment.class);
        click(general, "settings_reset_dont_show_again");
        // Read with false as the default, so a removed key also counts as reset.
        assertFalse(PreferenceManager.getBoolean(R.string.key_settings_show_always_hide_opening_hour_info_card, false));
    }

    @Test
    public void appearanceScreenSwitchesTheAppTheme() throws Exception {
        map = mapScreen().get();
        PreferenceFragmentCompat appearance = openAppearanceScreen(map);
        assertTitle(appearance, R.string.settings_category_appearance_and_map_title);
        // The theme is checked before the choice as well as after it, so the test sees the change
        // rather than a starting state.
        assertFalse(map.appThemeHandler.isDarkThemeActive());
        click(appearance, key(R.string.key_settings_app_theme_selection));
        choose(0); // dark
        assertTrue(map.appThemeHandler.isDarkThemeActive());
        // The preference's summary is expected to show the chosen entry's label.
        assertEquals(map.getString(R.string.settings_app_theme_dark),
                appearance.findPreference(key(R.string.key_settings_app_theme_selection)).getSummary());
    }

    @Test
    public void navigationScreenSwitchesTheMapScreenToMiles() throws Exception {
        PreferenceFragmentCompat navigation = open(openOverview(), "settings_category_navigation",
                NavigationPreferencesFragment.class);
        // The same length is converted before and after the change, and only the unit of the
        // result is compared.
        Length fiveKilometers = Length.Companion.fromKilometers(5);
        // map was set by openOverview() in the call above, which this line relies on.
        assertEquals("km", map.distanceConverter.convert(fiveKilometers).getUnit());
        click(navigation, key(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key));
        choose(1); // imperial
        assertEquals("mi", map.distanceConverter.convert(fiveKilometers).getUnit());
    }

    @Test
    public void audioScreenSetsTheVolumeTheVoiceOutputPlaysAt() throws Exception {
        String audioEnabled = key(R.string.key_settings_audio_enabled);
        // The overview's audio entry is a switch as well: the tap flips it and opens the screen.
        PreferenceFragmentCompat audio = open(openOverview(), audioEnabled, AudioPreferencesFragment.class);
        assertTitle(audio, R.string.settings_audio_title);
        // The audio config is read from AudioComponent, so it shows the preferences as the voice
        // output takes them.
        assertFalse(AudioComponent.Companion.getAudioConfig().getEnabled());
        // This click turns audio on, and the click on the volume entry after it is expected to
        // leave volume 0.8, compared within 0.001 since it is a float.
        click(audio, audioEnabled);
        click(audio, key(R.string.key_settings_audio_app_volume));
        AudioConfig config = AudioComponent.Companion.getAudioConfig();
        assertTrue(config.getEnabled());
        assertEquals(0.8f, config.getVolume(), 0.001f);
    }

    @Test
    public void experimentalScreenLetsTheVoiceSuspendOtherAudio() throws Exception {
        PreferenceFragmentCompat experimental = open(openOverview(), "settings_category_experimental",
                ExperimentalPreferencesFragment.class);
        assertEquals(AudioConfig.FocusType.DUCK, AudioComponent.Companion.getAudioConfig().getFocusType());
        click(experimental, key(R.string.key_settings_audio_focus_mode_suspend));
        assertEquals(AudioConfig.FocusType.SUSPEND, AudioComponent.Companion.getAudioConfig().getFocusType());
    }

    @Test
    public void legalScreenShowsTheTermsAndTheLicences() throws Exception {
        PreferenceFragmentCompat legal = open(openOverview(), key(R.string.key_settings_category_legal),
                LegalPreferencesFragment.class);
        click(legal, key(R.string.key_settings_terms_of_use));
        // Robolectric queues each started activity, and getNextStartedActivity takes them off in
        // order, so the second call below sees the licences page.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // startsWith lets the URL carry more after the configured terms address.
        assertTrue(page.getStringExtra("url").startsWith(map.getString(R.string.url_terms_of_use)));
        click(legal, key(R.string.key_settings_third_party_licences));
        Intent licences = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The licences activity is compared by its class name string, as the class itself is not
        // referenced in this file.
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", licences.getComponent().getClassName());
    }

    @Test
    public void debugScreenAppearsAfterFiveTapsAndTurnsOnAllServerFeatures() throws Exception {
        map = mapScreen().get();
        PreferenceFragmentCompat debug = openDebugScreen(map);

        // The feature is off before the debug switch, and only the refresh afterwards is expected
        // to bring it on.
        assertFalse(map.featuresRepository.isFeatureEnabled("nearestNeighbour"));
        click(debug, key(net.ixdavel.pellatia.feature.usercount.R.string.settings_activate_all_server_features));
        // The switch alone is not awaited; refresh() starts the fetch that until() then polls for.
        map.featuresRepository.refresh();
        until("the refresh brings the server's features", () -> map.featuresRepository.isFeatureEnabled("nearestNeighbour"));
        assertTrue(map.featuresRepository.isFeatureEnabled("nearestNeighbour"));
    }
}
