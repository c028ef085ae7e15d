/*
 * Turns sentences into audio jobs that speak through the shared textToSpeechHandler and hold their
 * thread until the utterance ends. Each job's run notifies its listeners of start, passes the
 * sentence to the handler along with a progress listener, and waits. It then notifies the
 * listeners of completion.
 */
package net.ixdavel.pellatia.audio.tts

import android.speech.tts.UtteranceProgressListener
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.audio.player.AudioJob
import net.ixdavel.pellatia.audio.player.BlockingAudioJob

object TextToSpeechJobFactory {

    /**
     * Must be assigned before create is called; otherwise create throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textToSpeechHandler: TextToSpeechHandler
    lateinit var contextProvider: ContextProvider

    fun create(sentence: String) : AudioJob {
        return TextToSpeechAudioJob(textToSpeechHandler, sentence)
    }

    private class TextToSpeechAudioJob(private val textToSpeechHandler: TextToSpeechHandler,
                                       private val sentence: String) : BlockingAudioJob() {

        companion object {
            private const val TAG = "TextToSpeechAudioJob"
        }

        override fun cancel() {
        }

        override fun run() {
            listeners.forEach { it.onStart() }
            textToSpeechHandler.speak(sentence, object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    GMLog.d(TAG, "${Thread.currentThread().id}\tonStart($utteranceId)")
                }

                override fun onDone(utteranceId: String?) {
                    GMLog.d(TAG, "${Thread.currentThread().id}\tonDone($utteranceId)")
                    // Both completion and error release the wait in run, so a failed utterance
                    // does not hold the job for the full timeout.
                    unblock()
                }

                override fun onError(utteranceId: String?) {
                    GMLog.d(TAG, "onError($utteranceId)")
                    unblock()
                }
            })

            // Blocks until the utterance has finished or failed, at most 10 seconds.
            block(Duration.fromSeconds(10L))

            // Runs after either an unblock or the timeout, so listeners see completion even when
            // speech never finished.
            listeners.forEach { it.onDone() }
        }

        override fun toString(): String {
            return "TextToSpeechAudioJob($sentence)"
        }
    }
}
