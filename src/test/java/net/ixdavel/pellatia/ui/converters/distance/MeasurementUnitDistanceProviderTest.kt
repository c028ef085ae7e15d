/*
 * Checks what MeasurementUnitDistanceProvider gives when built from the imperial and metric
 * converters and a preference-based measurement-system provider, by turning each result into
 * "value unit" text. The distance-unit preference picks the converter: with the preference
 * defaults loaded the results come out metric, and storing IMPERIAL switches them to feet and
 * miles. FormatUtils' short and detailed duration texts are checked alongside. setUp fixes the
 * locale and loads the defaults, and tearDown clears the preferences and puts the locale back.
 */
package net.ixdavel.pellatia.ui.converters.distance

import android.app.Application

import java.util.Locale

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.android.base.unit.DistanceConverter
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.measurement.PreferenceMeasurementSystemProvider
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import net.ixdavel.pellatia.feature.navigation.R as NavigationR

/**
 * Distances and durations as the navigation panel, the notification and the stop list show them:
 * the converter the application module provides follows the distance-unit setting, and durations
 * read as hours and minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasurementUnitDistanceProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Read at construction, before setUp changes it, so tearDown can restore the JVM-wide default.
     */
    private val defaultLocale = Locale.getDefault()

    // as PellatiaApplicationModule.provideDistanceConverter builds it
    private val converter: DistanceConverter = MeasurementUnitDistanceProvider(
        ImperialDistanceConverter(), MetricDistanceConverter(), PreferenceMeasurementSystemProvider()
    )

    @Before
    fun setUp() {
        // A fixed locale keeps number formatting, such as the decimal point in "12.3", the same on
        // every machine.
        Locale.setDefault(Locale.US)
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
    }

    @After
    fun tearDown() {
        PreferenceManager.tearDown()
        Locale.setDefault(defaultLocale)
    }

    /**
     * Joins value and unit with a single space, so the asserts below pin down both the rounding in
     * value and the unit text.
     */
    private fun show(length: Length) = converter.convert(length).let { "${it.value} ${it.unit}" }

    @Test
    fun metricDistancesAreRoundedByMagnitude() {
        assertEquals("40 m", show(Length.fromMeters(44)))
        assertEquals("150 m", show(Length.fromMeters(160)))
        assertEquals("1.0 km", show(Length.fromMeters(975)))
        assertEquals("12.3 km", show(Length.fromKilometers(12.34)))
        assertEquals("150 km", show(Length.fromKilometers(150.2)))
    }

    @Test
    fun imperialSettingSwitchesToFeetAndMiles() {
        // The converter was built before this preference was stored, so the provider must read the
        // setting at each convert for the units to switch.
        PreferenceManager.storeString(NavigationR.string.settings_distance_units_key, "IMPERIAL")
        // 528 ft comes out as 550 ft; half a mile keeps two decimals, 0.50, while 12.5 mi keeps
        // one.
        assertEquals("550 ft", show(Length.fromFeet(528)))
        assertEquals("0.50 mi", show(Length.fromMiles(0.5)))
        assertEquals("12.5 mi", show(Length.fromMiles(12.5)))
    }

    @Test
    fun durationsReadAsHoursAndMinutes() {
        // 61 minutes splits into 1 h 1 min, and 30 seconds comes out as 1 min, not 0.
        assertEquals("1 h 1 min", FormatUtils.getShortDurationBreakdownString(Duration.fromMinutes(61)))
        assertEquals("1 min", FormatUtils.getShortDurationBreakdownString(Duration.fromSeconds(30)))
        // The detailed form takes milliseconds: 3,725,000 ms is 1 h 2 min 5 s, yet only hours and
        // minutes appear, followed by a trailing space, while 45,000 ms is given in seconds.
        assertEquals("1 hour 2 minutes ", FormatUtils.getDetailedDurationBreakdownString(context, 3_725_000))
        assertEquals("45 seconds", FormatUtils.getDetailedDurationBreakdownString(context, 45_000))
    }
}
