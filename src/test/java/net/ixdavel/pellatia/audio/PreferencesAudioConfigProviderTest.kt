/*
 * Checks PreferencesAudioConfigProvider by storing settings in a PreferenceManager built from the
 * settings XML and reading provider.audioConfig after each change, so each read reflects the
 * current settings. The context provider offers only the application context. A connected
 * Bluetooth headset is set up through the Robolectric shadow of the default adapter.
 */
package net.ixdavel.pellatia.audio

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The audio routing rules behind the voice output: which output, stream, delay, focus and volume
 * the settings and the Bluetooth headset state give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesAudioConfigProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val provider = PreferencesAudioConfigProvider(object : ContextProvider {
        override fun getApplicationContext(): Context = context
        // No activity context is available, so the provider has only the application context to
        // work from.
        override fun getActivityContext(): Context? = null
    })

    @Before
    fun setUp() {
        // A fresh PreferenceManager is built for each test and torn down after it, so stored
        // values do not carry over between tests.
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    /**
     * The adapter is enabled first, then the HEADSET profile is marked connected; together these
     * make the headset count as connected.
     */
    private fun connectHeadset() {
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(true)
        adapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED)
    }

    @Test
    fun withoutHeadsetTheSystemOutputPlaysOnTheMusicStream() {
        // Telephone output, app volume at 40 and suspend focus are all stored, yet without a
        // headset the output type is still SYSTEM.
        PreferenceManager.storeBoolean(R.string.key_settings_audio_telephone_output, true)
        PreferenceManager.storeBoolean(R.string.key_settings_audio_app_volume, true)
        PreferenceManager.storeInt(R.string.key_settings_audio_app_volume_value, 40)
        PreferenceManager.storeBoolean(R.string.key_settings_audio_focus_mode_suspend, true)

        val config = provider.audioConfig
        assertEquals(AudioConfig.OutputType.SYSTEM, config.desiredOutputType)
        // 3 is AudioManager.STREAM_MUSIC.
        assertEquals(3, config.audioStream)
        assertNull(config.playbackDelay)
        // The stored volume of 40 becomes 0.4, a percentage turned into a fraction.
        assertEquals(0.4f, config.volume!!, 0.0001f)
        assertEquals(AudioConfig.FocusType.SUSPEND, config.focusType)
    }

    @Test
    fun headsetRoutesToPhoneCallOrDevice() {
        connectHeadset()

        // Telephone output through the headset: voice-call stream, with the hands-free delay.
        PreferenceManager.storeBoolean(R.string.key_settings_audio_telephone_output, true)
        var config = provider.audioConfig
        assertEquals(AudioConfig.OutputType.PHONE_CALL, config.desiredOutputType)
        // 0 is AudioManager.STREAM_VOICE_CALL.
        assertEquals(0, config.audioStream)
        assertEquals(Duration.fromSeconds(2), config.playbackDelay)
        // No app volume is stored in this test, and the config carries a null volume.
        assertNull(config.volume)

        // Bluetooth audio support without telephone output forces the device output, no delay.
        PreferenceManager.storeBoolean(R.string.key_settings_audio_telephone_output, false)
        PreferenceManager.storeBoolean(R.string.key_settings_audio_bluetooth_audio_support, true)
        config = provider.audioConfig
        assertEquals(AudioConfig.OutputType.DEVICE, config.desiredOutputType)
        // The stream stays at 0 even though the output type has changed to DEVICE.
        assertEquals(0, config.audioStream)
        assertNull(config.playbackDelay)
        // The suspend focus setting is not stored in this test, and focus comes out as DUCK.
        assertEquals(AudioConfig.FocusType.DUCK, config.focusType)
    }
}
