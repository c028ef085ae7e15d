/*
 * Runs DefaultPreferenceInitializer against preferences loaded from the overview preference XML,
 * with a config proxy that reports a release build and a country code given per test. The first
 * two tests start from untouched preferences and read back what init wrote. The third first stores
 * a startup count of 2 and a 2D camera mode and expects init to leave both as they are and write
 * no distance unit. Preferences are initialized before and torn down after each test, so no value
 * carries over between tests.
 */
package net.ixdavel.pellatia.preferences

import android.app.Application

import java.lang.reflect.Proxy

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The defaults a first start writes (A1's persistence step): voice on, 3D camera, automatic
 * theme, and the distance unit by country; later starts leave the settings alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultPreferenceInitializerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A dynamic proxy implements PellatiaConfig: getBuildType returns RELEASE and every other
     * method returns null, so the initializer sees a release build without a full config object.
     */
    private val releaseConfig = Proxy.newProxyInstance(
        PellatiaConfig::class.java.classLoader, arrayOf(PellatiaConfig::class.java)
    ) { _, method, _ -> if (method.name == "getBuildType") PellatiaConfig.BuildType.RELEASE else null } as PellatiaConfig

    @Before
    fun initPreferences() {
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    /**
     * Builds the initializer under test with the release config and a provider whose countryCode
     * is the given code, such as "us" or "de".
     */
    private fun initializer(country: String) = DefaultPreferenceInitializer(releaseConfig, object : CountryCodeProvider {
        override val countryCode = country
    })

    /**
     * Getters that read the preference on each access, so they show what init has written by the
     * time they are read.
     */
    private val distanceUnit get() = PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key)
    private val cameraMode get() = PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode)

    @Test
    fun firstStartWritesTheDefaults() {
        initializer("us").init(context)

        assertEquals("IMPERIAL", distanceUnit)
        assertEquals("MODE_3D", cameraMode)
        assertTrue(PreferenceManager.getBoolean(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled))
        assertEquals(2, PreferenceManager.getInt(R.string.key_settings_app_theme_selection))
        assertFalse(PreferenceManager.getBoolean(R.string.key_saved_show_progressbar))
    }

    @Test
    fun otherCountriesGetMetric() {
        initializer("de").init(context)

        assertEquals("METRIC", distanceUnit)
    }

    @Test
    fun laterStartsKeepTheSettings() {
        // A startup count of 2 marks this as a later start, and the stored 2D mode shows whether
        // init overwrites an existing value.
        PreferenceManager.storeInt(R.string.key_settings_startup_count, 2)
        PreferenceManager.storeString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode, "MODE_2D")

        initializer("us").init(context)

        assertEquals("MODE_2D", cameraMode)
        // No unit was written, so the check accepts either null or an empty string for the missing
        // value.
        assertTrue(distanceUnit.isNullOrEmpty())
    }
}
