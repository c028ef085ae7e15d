/*
 * Declares the speech service used by audio jobs, covering engine lifecycle, an availability
 * check, speaking queued sentences and rendering one sentence to a file whose path returns through
 * SynthesizeListener.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.tts

import android.content.Context
import android.speech.tts.UtteranceProgressListener

import java.util.Locale

interface TextToSpeechHandler {

    var defaultLocale: Locale

    /**
     * Null fields fall back to the handler's default locale or the engine's current rate.
     */
    data class Options(
        val speechRate: Float? = null,
        val locale: Locale? = null
    )

    /**
     * Thrown when the engine cannot use the requested locale.
     */
    class LanguageNotAvailableException(message: String) : Exception(message)

    data class SynthesizeResult(
        val filename: String,
        val sentence: String
    )

    fun initialize(context: Context)
    fun shutdown()
    fun stop()

    fun isTextToSpeechAvailable(locale: Locale? = null): Boolean

    fun speak(
        sentences: List<String>,
        options: Options = Options(),
        utteranceProgressListener: UtteranceProgressListener? = null
    )

    @Throws(LanguageNotAvailableException::class)
    fun synthesizeToFile(
        sentence: String,
        options: Options = Options(),
        synthesizeListener: SynthesizeListener
    )

    interface SynthesizeListener {
        fun onDone(synthesizeResult: SynthesizeResult)
        fun onError(e: Exception)
    }
}
