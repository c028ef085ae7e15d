/*
 * Wraps the platform TextToSpeech engine. init creates it lazily, speak queues sentences on it,
 * and shutdown releases it so that a later init builds a fresh one. Before each utterance, the
 * locale from localeProvider and audio attributes derived from audioStreamHandler's stream are
 * applied, so a change to either takes effect on the next sentence. Errors while speaking are
 * logged rather than thrown.
 */
package net.ixdavel.pellatia.audio.tts

import android.media.AudioAttributes
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.UUID
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.locale.LocaleProvider
import net.ixdavel.pellatia.audio.AudioStreamHandler

class AndroidTextToSpeechHandler(private val contextProvider: ContextProvider,
                                 private val audioStreamHandler: AudioStreamHandler,
                                 private val localeProvider: LocaleProvider)
    : TextToSpeechHandler, TextToSpeech.OnInitListener {

    companion object {
        const val TAG = "AndroidTextToSpeechHandler"
    }

    private var textToSpeech: TextToSpeech? = null

    /**
     * False before init, after shutdown, or when no speech engine is installed.
     */
    override val textToSpeechAvailable: Boolean
        get() = textToSpeech?.engines?.isNotEmpty() ?: false

    override fun init() {
        GMLog.d(TAG, "init")
        // This guard keeps repeated init calls from creating a second engine.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(contextProvider.applicationContext, this)
        }
    }

    override fun shutdown() {
        GMLog.d(TAG, "shutdown")
        textToSpeech?.shutdown()
        // Cleared so that speak does nothing until init is called again.
        textToSpeech = null
    }

    override fun onInit(status: Int) {
        GMLog.d(TAG, "onInit($status)")
    }

    override fun speak(sentence: String, utteranceProgressListener: UtteranceProgressListener?) {
        try {
            applyLocale()
            applyAudioAttributes()
            textToSpeech?.let {
                it.setOnUtteranceProgressListener(utteranceProgressListener)
                // QUEUE_ADD appends the sentence behind any that is still speaking, and the random
                // UUID gives each utterance its own id for listener callbacks.
                it.speak(sentence, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
            }
        } catch (exception: Exception) {
            GMLog.e(TAG, exception)
        }
    }

    private fun applyLocale() {
        try {
            localeProvider.getLocale()?.let {
                // The language is reset only when it differs from the current voice's locale; a
                // null voice also counts as different.
                if (textToSpeech?.voice?.locale != it) {
                    textToSpeech?.language = it
                }
            }
        } catch (exception: Exception) {
            GMLog.e(TAG, exception)
        }
    }

    private fun applyAudioAttributes() {
        textToSpeech?.setAudioAttributes(
                AudioAttributes.Builder()
                        .setContentType(when (audioStreamHandler.audioStream) {
                            // The ring stream maps to speech content with alarm usage, and every
                            // other stream gets unknown content with media usage.
                            AudioManager.STREAM_RING -> AudioAttributes.CONTENT_TYPE_SPEECH
                            else -> AudioAttributes.CONTENT_TYPE_UNKNOWN
                        })
                        .setUsage(when (audioStreamHandler.audioStream) {
                            AudioManager.STREAM_RING -> AudioAttributes.USAGE_ALARM
                            else -> AudioAttributes.USAGE_MEDIA
                        })
                        .setLegacyStreamType(audioStreamHandler.audioStream)
                        .build()
        )
    }
}
