/*
 * Builds audio jobs that speak a sentence in two stages: the shared handler renders it to a file,
 * then a media player job plays that file. run starts the synthesis, and the handler's onDone
 * callback starts playback, whose callbacks are forwarded to the job's listeners. Once cancel has
 * run, the canceled flag silences the synthesis callbacks and the playback callbacks. After that,
 * listeners hear only the onDone that cancel itself sends.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.tts

import android.content.Context
import android.net.Uri

import java.io.File

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.MediaPlayerJobFactory
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob

object TextToSpeechJobFactory {

    /**
     * Must be assigned before create is first called, because reading it earlier throws.
     */
    lateinit var textToSpeechHandler: TextToSpeechHandler

    fun create(
        context: Context,
        sentence: String,
        audioConfig: AudioConfig,
        cancelable: Boolean = true
    ): AudioJob {
        return SynthesizingTextToSpeechAudioJob(
            context,
            textToSpeechHandler,
            sentence,
            audioConfig,
            cancelable
        )
    }

    private class SynthesizingTextToSpeechAudioJob(
        private val context: Context,
        private val textToSpeechHandler: TextToSpeechHandler,
        private val sentence: String,
        audioConfig: AudioConfig,
        cancelable: Boolean
    ) : net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob(
        audioConfig,
        cancelable
    ), TextToSpeechHandler.SynthesizeListener {

        private var mediaPlayerJob: net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob? =
            null
        override var completed = false
        override var canceled = false

        override fun run() {
            listeners.forEach { it.onStart() }
            try {
                // Default Options are passed, so the handler's default locale applies and no
                // speech rate is set.
                textToSpeechHandler.synthesizeToFile(sentence, synthesizeListener = this)
            } catch (exception: Exception) {
                GMLog.e(exception)
                // A language failure thrown synchronously takes the same error path as an
                // asynchronous synthesis failure.
                onError(exception)
            }
        }

        override fun onDone(synthesizeResult: TextToSpeechHandler.SynthesizeResult) {
            if (canceled) {
                return
            }
            try {
                val file = File(synthesizeResult.filename)
                val uri: Uri = Uri.fromFile(file)
                // The playback job is kept in a field so that cancel can stop it.
                mediaPlayerJob = MediaPlayerJobFactory.create(
                    context,
                    uri,
                    audioConfig
                )
            } catch (e: Exception) {
                onError(e)
                return
            }
            mediaPlayerJob?.addCallback(object : net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob.Callback {
                override fun onStart() {}

                override fun onDone(routedDevice: String?) {
                    completed = true
                    if (!canceled) {
                        listeners.forEach { it.onDone(routedDevice) }
                    }
                }

                override fun onError(exception: Exception) {
                    completed = true
                    if (!canceled) {
                        listeners.forEach { it.onError(exception) }
                    }
                }
            })
            mediaPlayerJob?.run()
        }

        override fun onError(e: Exception) {
            if (canceled) {
                return
            }
            completed = true
            listeners.forEach { it.onError(e) }
        }

        override fun cancel() {
            GMLog.d("Canceling [$this]")
            // Both flags are set before playback is stopped, so any callback fired by that
            // cancellation is swallowed.
            completed = true
            canceled = true

            mediaPlayerJob?.cancel()
            listeners.forEach { it.onDone() }
        }

        override fun toString(): String {
            return "SynthesizingTextToSpeechAudioJob[$sentence]"
        }
    }
}
