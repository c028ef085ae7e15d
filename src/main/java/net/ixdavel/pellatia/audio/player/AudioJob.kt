/*
 * Defines playable audio units that run synchronously on an executor thread and report start,
 * completion or failure to registered listeners. The Factory builds jobs from spoken text, from a
 * named asset, or from a list of jobs. The list form wraps them in a grouped job that runs each
 * child in order on the calling thread and stops at the first reported error.
 */
package net.ixdavel.pellatia.audio.player

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.concurency.Cancelable
import net.ixdavel.pellatia.audio.media.MediaPlayerJobFactory
import net.ixdavel.pellatia.audio.tts.TextToSpeechJobFactory

abstract class AudioJob : Runnable, Cancelable {

    interface Listener {
        fun onStart()
        fun onDone()
        fun onError(e: Exception)
    }

    object Factory {
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException.
         */
        lateinit var contextProvider: ContextProvider

        fun createFromTextToSpeech(sentence: String): AudioJob {
            return TextToSpeechJobFactory.create(sentence)
        }

        fun createFromAsset(assetName: String): AudioJob {
            return MediaPlayerJobFactory.create(assetName)
        }

        fun create(audioJobs: List<AudioJob>): AudioJob {
            return GroupedAudioJob(audioJobs)
        }
    }

    /**
     * A set, so registering the same listener twice still delivers each event to it once.
     */
    protected val listeners = mutableSetOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private data class GroupedAudioJob(private val audioJobs: List<AudioJob>) : AudioJob() {
        override fun run() {

            listeners.forEach(Listener::onStart)

            var jobException: Exception? = null

            // Each child gets a listener that records its error. The check after run() only sees
            // errors reported before run() returned. For example, with three children where the
            // second fails, the third never runs and onDone is not sent.
            for (audioJob in audioJobs) {
                audioJob.addListener(object : Listener {
                    override fun onStart() {

                    }

                    override fun onDone() {

                    }

                    override fun onError(e: Exception) {
                        jobException = e
                    }

                })
                audioJob.run()
                jobException?.let {
                    listeners.forEach { listener -> listener.onError(it) }
                    return
                }
            }

            listeners.forEach(Listener::onDone)

        }

        /**
         * Forwards cancel to every child, then reports onDone to the group's listeners so they can
         * release resources held for the playback.
         */
        override fun cancel() {
            audioJobs.forEach { it.cancel() }
            listeners.forEach(Listener::onDone)
        }

    }

}
