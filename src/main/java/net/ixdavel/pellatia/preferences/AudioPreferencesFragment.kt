/*
 * Builds the audio settings screen from an XML resource and wraps it in a view that has a toolbar
 * at the top. Each resume attaches click actions for the text-to-speech settings and the sound
 * test. It also makes the volume slider play a sample, then refreshes the icons and the enabled
 * state of the Bluetooth option. Later preference changes refresh those same icons and states
 * through onSharedPreferenceChanged. Playback goes through the injected AudioPlayer, and the
 * slider's sample is scheduled on the injected Handler.
 */
package net.ixdavel.pellatia.preferences

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.intent.IntentPublisherDelegate
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.persistence.PreferenceManager

@AndroidEntryPoint
class AudioPreferencesFragment : Hilt_AudioPreferencesFragment() {

    private companion object {
        const val ACTION_TTS_SETTINGS = "com.android.settings.TTS_SETTINGS"
    }

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var handler: Handler

    /**
     * Holds the root view from onCreateView so initToolbar can insert the toolbar into it; it
     * stays null until that call.
     */
    private var parentView: ViewGroup? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_audio, rootKey)
    }

    override fun onResume() {
        super.onResume()

        // These listeners are set again on every resume, so the actions stay attached after the
        // fragment returns from the background.
        setOnPreferenceClickListener(R.string.key_settings_audio_tts_settings) { showTtsSelectionActivity() }
        setOnPreferenceClickListener(R.string.key_settings_audio_sound_test) { playSoundTest() }

        // The null-safe call skips setup when the slider is not in the loaded XML or the fragment
        // has no context.
        findPreference<SeekBarPreference>(R.string.key_settings_audio_app_volume_value)?.let {
            it.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any? ->
                    handler.postDelayed(
                        {
                            // Every slider change plays the asset 100 ms later, so dragging the
                            // slider across several values queues several playbacks.
                            audioPlayer.playAsset(
                                "appointed.mp3",
                                null,
                                true,
                                0,
                                null
                            )
                        },
                        100
                    )
                    // Returning true accepts the new value, so it is stored and
                    // onSharedPreferenceChanged then updates the volume icon.
                    true
                }
        }

        updateIcons()
        updateFallbackState()
    }

    private fun playSoundTest() {
        // Speaks the test message through AudioPlayer and reports the output device in a toast
        // once playback finishes; start and error events are ignored.
        audioPlayer.playTextToSpeech(R.string.sound_test_message, null, false, 0, object :
            AudioJob.Callback {
            override fun onStart() = Unit

            override fun onDone(routedDevice: String?) {
                // A null device name is shown as "n/a".
                val device = routedDevice ?: "n/a"
                // If the fragment has been detached by the time playback ends, it returns without
                // showing a toast.
                val label = context?.getString(R.string.playback_device) ?: return
                PellatiaToast.show(label + ": " + device)
            }

            override fun onError(exception: Exception) = Unit
        })
    }

    /**
     * Returns false for every preference, so clicks without a listener of their own keep the
     * default handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }

    private fun showTtsSelectionActivity() {
        val context = requireContext()
        val intent = Intent().setAction("com.android.settings.TTS_SETTINGS")
        IntentPublisherDelegate.publish(context, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the base view is not a ViewGroup, and the !! below throws if the cast
        // yields null.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)

        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        // The toolbar is inflated without a parent, and addView at index 0 then places it above
        // the preference list.
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        toolbar.title = preferenceScreen.title
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme
        )
        // Back navigation pops this fragment's back stack entry instead of finishing the activity.
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        parentView?.addView(toolbar, 0)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        updateIcons()
        updateFallbackState()
    }

    private fun updateFallbackState() {
        findPreference<Preference>(R.string.key_settings_audio_bluetooth_audio_support)?.let {
            // The Bluetooth audio option is disabled whenever telephone output is switched on, and
            // enabled again when it is off.
            it.isEnabled = !PreferenceManager.getBoolean(R.string.key_settings_audio_telephone_output)
        }
    }

    /**
     * Sets the icon of the audio toggle from its checked state, and the icon of the volume entry
     * from the stored volume value.
     */
    private fun updateIcons() {
        findPreference<TwoStatePreference>(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled)?.let {
            it.setIcon(
                if (it.isChecked)
                    R.drawable.ic_preferences_sound_on
                else
                    R.drawable.ic_preferences_sound_off
            )
        }

        findPreference<Preference>(R.string.key_settings_audio_app_volume)?.let {
            val volume = PreferenceManager.getInt(R.string.key_settings_audio_app_volume_value)

            it.setIcon(
                when {
                    // The zero check comes first, so 0 shows the "off" icon and not the "low" one;
                    // for example 85 gives high, 10 gives low, and 20 to 80 give mid.
                    volume == 0 -> R.drawable.ic_preferences_sound_off
                    volume > 80 -> R.drawable.ic_preferences_volume_high
                    volume < 20 -> R.drawable.ic_preferences_volume_low
                    else -> R.drawable.ic_preferences_volume_mid
                }

            )
        }
    }

}
