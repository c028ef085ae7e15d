/*
 * Wraps the Android TextToSpeech engine so it can speak sentences aloud or render one sentence to
 * an audio file cached on disk. initialize creates the engine, and onInit either configures it or
 * shuts it down. shutdown clears the reference, so later calls report that the engine is not
 * initialized. Both speak and synthesizeToFile first apply locale and rate through
 * setupTextToSpeech, which throws when the language is unusable. Cached files are named by a
 * digest of locale, rate and sentence, and the whole directory is wiped whenever an instance is
 * constructed.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.tts

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog

class AndroidTextToSpeechHandler(private val targetDirectory: String) :
    TextToSpeechHandler,
    TextToSpeech.OnInitListener {

    companion object {
        const val FILE_TYPE = "mp3"
    }

    private var textToSpeech: TextToSpeech? = null

    /**
     * Used wherever options or the availability check give no locale; starts as the device
     * default.
     */
    override lateinit var defaultLocale: Locale

    init {
        defaultLocale = Locale.getDefault()
        // Runs on every construction, including through the secondary constructor, so files cached
        // by an earlier instance are discarded.
        clearSynthesizedFiles()
    }

    constructor(context: Context) : this("${context.getExternalFilesDir(null)}/voice_notifications/")

    //region Initialize and shutdown
    override fun initialize(context: Context) {
        // After shutdown the reference is null again, so a new call creates a fresh engine.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(context, this)
        } else {
            GMLog.d("TextToSpeech already initialized")
        }
    }

    override fun onInit(status: Int) {
        when (status) {
            // The failed engine is dropped, so speak and synthesizeToFile later report it as not
            // initialized.
            TextToSpeech.STOPPED, TextToSpeech.ERROR -> {
                GMAnalytics.postError(Exception("Could not initialize TextToSpeech [$status]"))
                shutdown()
            }
            TextToSpeech.SUCCESS -> {
                textToSpeech?.setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build())
                GMLog.d("TextToSpeech initialized")
            }
        }
    }

    override fun shutdown() {
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    override fun stop() {
        textToSpeech?.stop()
    }
    //endregion

    override fun isTextToSpeechAvailable(locale: Locale?): Boolean {
        val resolvedLocale = locale ?: defaultLocale
        val languageAvailable = isLanguageAvailable(resolvedLocale)
        // Needs a supported language and at least one installed engine; with no engine yet, the
        // language check already yields false because its result is null.
        return languageAvailable && !textToSpeech?.engines.isNullOrEmpty()
    }

    private fun isLanguageAvailable(locale: Locale): Boolean {
        return try {
            val languageAvailable = textToSpeech?.isLanguageAvailable(locale)
            GMLog.d("languageAvailable: $languageAvailable")
            // Language-, country- and variant-level support all count as available.
            languageAvailable != null && languageAvailable >= TextToSpeech.LANG_AVAILABLE
        } catch (exception: Exception) {
            GMAnalytics.postError(Exception("Failed checking available language", exception))
            false
        }
    }

    /**
     * Deletes all previously generated tts audio files.
     */
    private fun clearSynthesizedFiles() {
        // deleteRecursively removes the directory itself; createTargetFile recreates it with
        // mkdirs before anything is written.
        val targetDirectory = File(targetDirectory)
        if (targetDirectory.exists()) {
            if (targetDirectory.isDirectory) {
                GMLog.d("[${targetDirectory.listFiles()?.size ?: 0}] synthesized audio files found for deletion")
            }
            if (targetDirectory.deleteRecursively()) {
                GMLog.d("Synthesized audio files successfully deleted")
            }
        }
    }

    override fun speak(
        sentences: List<String>,
        options: TextToSpeechHandler.Options,
        utteranceProgressListener: UtteranceProgressListener?
    ) {
        // All sentences of one call share this id, and the error report below uses it too.
        val utteranceId: String = UUID.randomUUID().toString()
        try {
            val textToSpeech = textToSpeech ?: throw Exception("TextToSpeech engine not initialized")

            setupTextToSpeech(textToSpeech, options)
            for (sentence: String in sentences) {
                this.textToSpeech?.setOnUtteranceProgressListener(utteranceProgressListener)
                // QUEUE_ADD appends after anything already queued, so consecutive calls play in
                // order instead of interrupting.
                this.textToSpeech?.speak(sentence, TextToSpeech.QUEUE_ADD, null, utteranceId)
            }
        } catch (exception: Exception) {
            GMAnalytics.postError(exception)
            GMLog.e(exception)
            // A missing engine or unavailable language ends here: nothing is queued and the
            // listener gets one error with code -1.
            utteranceProgressListener?.onError(utteranceId, -1)
        }
    }

    @Throws(TextToSpeechHandler.LanguageNotAvailableException::class)
    override fun synthesizeToFile(
        sentence: String,
        options: TextToSpeechHandler.Options,
        synthesizeListener: TextToSpeechHandler.SynthesizeListener
    ) {
        // A missing engine is reported through the listener, while a language failure in
        // setupTextToSpeech below propagates to the caller.
        val textToSpeech = textToSpeech ?: run {
            synthesizeListener.onError(Exception("TextToSpeech engine not initialized"))
            return
        }
        // Example: with no locale or rate on an en_US default the key is en_US|null|Turn left, so
        // another rate or locale gets its own file.
        val targetMp3File = createTargetFile("${options.locale ?: defaultLocale}|${options.speechRate}|$sentence")

        // Check if the sentence was synthesized already.
        // If so: just return this file without creating a new one.
        if (targetMp3File.exists()) {
            GMLog.d("Stored mp3 found for [$sentence] at [$targetMp3File]")
            // A cached file is returned before setupTextToSpeech runs, so no language check
            // happens on this path.
            synthesizeListener.onDone(TextToSpeechHandler.SynthesizeResult(targetMp3File.path, sentence))
            return
        }

        GMLog.d("Synthesizing [$sentence] -> [$targetMp3File]")

        // Setup and use TTS engine
        setupTextToSpeech(textToSpeech, options)
        // Audio is written to a temporary file and only moved to the target once complete.
        val partFile = File(targetMp3File.parentFile, "${UUID.randomUUID()}.part")
        // The engine holds only one listener, so this replaces any listener set by speak or an
        // earlier synthesis. Callbacks of an earlier utterance are ignored here.
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            override fun onDone(utteranceId: String?) {
                if (utteranceId != partFile.path) return
                // The part file sits in the target's folder, so the rename only gives it its final
                // name; if it fails, an error is reported instead of a result.
                if (!partFile.renameTo(targetMp3File)) {
                    synthesizeListener.onError(Exception("Could not store synthesized string: $sentence"))
                    return
                }
                GMLog.d("Synthesizing COMPLETE for [$sentence] at [$targetMp3File]")
                synthesizeListener.onDone(TextToSpeechHandler.SynthesizeResult(targetMp3File.path, sentence))
            }

            override fun onError(utteranceId: String?) {
                if (utteranceId != partFile.path) return
                synthesizeListener.onError(Exception("Could not synthesize string: $sentence"))
            }
        })
        // The temporary file path also serves as the utterance id.
        textToSpeech.synthesizeToFile(sentence, null, partFile, partFile.path)
    }

    private fun createTargetFile(sentence: String): File {
        // The name is a digest of the given key, which holds the sentence, locale and speech rate.
        val hash = MessageDigest.getInstance("SHA-256").digest(sentence.toByteArray())
        // Each of the 32 digest bytes becomes two hex digits, negative bytes included, giving a
        // 64-character name.
        val absoluteHash = hash.joinToString("") { "%02x".format(it) }
        val targetFolder = File(targetDirectory).also {
            it.mkdirs()
        }
        return File(targetFolder, "${absoluteHash}.$FILE_TYPE")
    }

    @Throws(TextToSpeechHandler.LanguageNotAvailableException::class)
    private fun setupTextToSpeech(textToSpeech: TextToSpeech, options: TextToSpeechHandler.Options) {
        // Set locale
        val locale = options.locale ?: defaultLocale
        val resultCode = textToSpeech.setLanguage(locale)
        when (resultCode) {
            // Only these two result codes abort; any other code, such as country-level support,
            // lets setup continue.
            TextToSpeech.LANG_NOT_SUPPORTED, TextToSpeech.LANG_MISSING_DATA -> {
                GMLog.d("Applied language[$locale] with result[$resultCode]")
                throw TextToSpeechHandler.LanguageNotAvailableException("ResultCode[$resultCode] - Locale[$locale] not supported by TTS engine")
            }
        }

        // Set speech rate
        options.speechRate?.let {
            // A null rate leaves the engine at whatever rate an earlier call set.
            textToSpeech.setSpeechRate(it)
        }
    }
}
