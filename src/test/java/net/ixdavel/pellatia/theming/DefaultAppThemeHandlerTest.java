/*
 * Builds a DefaultAppThemeHandler on a LightBasedAppThemeSwitcher fed by a
 * PeriodicallyUpdatingLightEventSensor, against a shadow SensorManager holding one light sensor
 * and preferences loaded from the map preference XML. Each test stores a theme selection, resumes
 * the handler and feeds lux readings through measure, which sends one event to every registered
 * listener and then advances the main looper. A RecreationHandler that counts its calls records
 * how often the handler asks for the screen to be rebuilt, and the tests assert on that count
 * together with isDarkThemeActive.
 */
package net.ixdavel.pellatia.theming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler.AppTheme;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler.RecreationHandler;
import net.ixdavel.pellatia.core.filter.LightFilter;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.theming.sensor.PeriodicallyUpdatingLightEventSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The automatic day/night theme (B4) as BaseMapActivityModule wires it: the light sensor, read every 500 ms after
 * a settling delay, drives LightBasedAppThemeSwitcher, and DefaultAppThemeHandler stores the theme and recreates
 * the screen; a fixed choice in the appearance settings stops the sensor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAppThemeHandlerTest {
    private Context context;
    /**
     * Kept so measure can stamp its events with this sensor.
     */
    private Sensor lightSensor;
    private ShadowSensorManager sensors;
    private DefaultAppThemeHandler themeHandler;
    /**
     * Incremented by the RecreationHandler below; each test starts from a fresh instance, so it
     * counts only that test's recreations.
     */
    private int recreations;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AndroidPreference preference = new AndroidPreference();
        preference.init(context, R.xml.preferences_map);
        // PreferenceManager is initialised through a static call, so it is set up per test before
        // the handler reads the theme selection from it.
        PreferenceManager.initialize(preference);
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        lightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        sensors.addSensor(lightSensor);

        // Only the application context is provided; the activity context is null.
        ContextProvider contextProvider = new ContextProvider() {
            @Override
            public Context getApplicationContext() {
                return context;
            }

            @Override
            public Context getActivityContext() {
                return null;
            }
        };
        // The sensor posts its work to this main-looper handler, which is why measure must advance
        // the main looper for a reading to take effect.
        Handler handler = new Handler(Looper.getMainLooper());
        themeHandler = new DefaultAppThemeHandler(contextProvider, new LightBasedAppThemeSwitcher(new LightFilter(),
                new PeriodicallyUpdatingLightEventSensor(context, handler)));
        // isRecreationValid returns true, so every recreation the handler requests is counted.
        themeHandler.setRecreationHandler(new RecreationHandler() {
            @Override
            public boolean isRecreationValid() {
                return true;
            }

            @Override
            public void recreate() {
                recreations++;
            }
        });
    }

    @Test
    public void darknessSwitchesToTheNightTheme() {
        PreferenceManager.storeInt(R.string.key_settings_app_theme_selection, AppTheme.AUTO.toInt());
        // The AUTO selection is stored before onResume, so the handler is resumed in automatic
        // mode.
        themeHandler.onResume();

        // 2 lux is below the 10 lux night bound, so the reading selects the dark theme.
        measure(2f);

        assertTrue(themeHandler.isDarkThemeActive());
        // Exactly one recreation: the single switch to the dark theme.
        assertEquals(1, recreations);
    }

    @Test
    public void twilightTakesTheNearerBound() {
        PreferenceManager.storeInt("saved_app_theme", AppTheme.DARK.toInt());
        PreferenceManager.storeInt(R.string.key_settings_app_theme_selection, AppTheme.AUTO.toInt());
        themeHandler.onResume();

        // Between the bounds (10 and 30 lux) with no theme chosen yet, 22 lux is nearer to day.
        measure(22f);

        // 22 lux lies 8 from the 30 lux bound and 12 from the 10 lux bound, so the day theme wins;
        // one recreation follows because the saved theme was dark.
        assertFalse(themeHandler.isDarkThemeActive());
        assertEquals(1, recreations);
    }

    @Test
    public void fixedChoiceStopsTheSensor() {
        PreferenceManager.storeInt(R.string.key_settings_app_theme_selection, AppTheme.AUTO.toInt());
        themeHandler.onResume();

        // No onResume call follows this change, so the switch to dark comes from the handler
        // reacting to the stored preference itself.
        PreferenceManager.storeInt(R.string.key_settings_app_theme_selection, AppTheme.DARK.toInt());
        assertTrue(themeHandler.isDarkThemeActive());

        // 400 lux would select the day theme in automatic mode; the theme staying dark shows the
        // reading is ignored.
        measure(400f);
        assertTrue(themeHandler.isDarkThemeActive());
        // An empty listener list on the shadow manager means the light sensor was unregistered.
        assertTrue(sensors.getListeners().isEmpty());
    }

    private void measure(float lux) {
        // System.nanoTime is used because sensor event timestamps are in nanoseconds.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(lightSensor).setValues(new float[]{lux}).setTimestamp(System.nanoTime()).build());
        // Twenty seconds of looper time let the sensor's delayed and repeated posts run before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }
}
