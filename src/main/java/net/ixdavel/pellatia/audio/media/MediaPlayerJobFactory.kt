/*
 * Builds blocking audio jobs that play a file or an app asset through a MediaPlayer. Each job runs
 * the player through the shared AudioStreamHandler: it prepares and starts, waits for the track
 * length plus a short margin, then releases and notifies listeners. A listener attached at
 * creation keeps every started player in a bounded queue until it finishes or fails.
 * contextProvider and audioStreamHandler must be assigned before either create is called.
 */
package net.ixdavel.pellatia.audio.media

import android.media.MediaPlayer
import android.net.Uri
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.concurency.Cancelable
import net.ixdavel.pellatia.audio.AudioStreamHandler
import net.ixdavel.pellatia.audio.player.AudioJob
import net.ixdavel.pellatia.audio.player.BlockingAudioJob
import org.apache.commons.collections4.queue.CircularFifoQueue
import java.io.File
import java.io.IOException

object MediaPlayerJobFactory {

    lateinit var contextProvider: ContextProvider
    lateinit var audioStreamHandler: AudioStreamHandler
    /**
     * Holds players while they play; at 16 entries, adding a player evicts the oldest.
     */
    private val mediaPlayerCache = CircularFifoQueue<MediaPlayer>(16)

    @Throws(IOException::class)
    fun create(file: File): AudioJob {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(contextProvider.applicationContext, Uri.fromFile(file))
        } catch (exception: Exception) {
            // A player that cannot take the file is released before the exception propagates.
            mediaPlayer.release()
            throw exception
        }
        val mediaPlayerJob = MediaPlayerJob(mediaPlayer, audioStreamHandler)
        attachAutoRemoveListener(mediaPlayer, mediaPlayerJob)
        return mediaPlayerJob
    }

    fun create(assetName: String): AudioJob {
        val afd = contextProvider.applicationContext.assets.openFd(assetName)
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        } finally {
            // The descriptor is closed whether or not setDataSource succeeds.
            afd.close()
        }
        val mediaPlayerJob = MediaPlayerJob(mediaPlayer, audioStreamHandler)
        attachAutoRemoveListener(mediaPlayer, mediaPlayerJob)
        return mediaPlayerJob
    }

    private fun attachAutoRemoveListener(mediaPlayer: MediaPlayer, audioJob: AudioJob) {
        audioJob.addListener(object : AudioJob.Listener {
            override fun onStart() {
                MediaPlayerJobFactory.mediaPlayerCache.add(mediaPlayer)
                GMLog.d("MediaPlayerJobFactory", "Added media player to cache(" + MediaPlayerJobFactory.mediaPlayerCache.size + ")")
            }

            override fun onDone() {
                MediaPlayerJobFactory.mediaPlayerCache.remove(mediaPlayer)
                GMLog.d("MediaPlayerJobFactory", "Removed media player from cache(" + MediaPlayerJobFactory.mediaPlayerCache.size + ")")
            }

            override fun onError(exception: Exception) {
                MediaPlayerJobFactory.mediaPlayerCache.remove(mediaPlayer)
                GMLog.d("MediaPlayerJobFactory", "Addding media player from cache(" + MediaPlayerJobFactory.mediaPlayerCache.size + ")")
            }
        })
    }

    private class MediaPlayerJob(private val mediaPlayer: MediaPlayer, private val audioStreamHandler: AudioStreamHandler) : BlockingAudioJob(),
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, Cancelable {

        private val playbackDuration: Duration
            get() = if (mediaPlayer.duration > 0) {
                // Example: a 3000 ms track blocks for 3200 ms, while an unknown length of zero or
                // below blocks for only 200 ms.
                Duration.fromMilliseconds((mediaPlayer.duration + POST_DELAY_MS).toLong())
            } else {
                Duration.fromMilliseconds(POST_DELAY_MS)
            }

        /**
         * Listeners hear onStart before preparation, so a failed prepare still gets a matching
         * onError.
         */
        override fun run() { for (listener in listeners) {
            listener.onStart()
        }
            mediaPlayer.setOnCompletionListener(this)
            mediaPlayer.setOnErrorListener(this)
            mediaPlayer.setOnPreparedListener(this)
            try {
                audioStreamHandler.prepare(mediaPlayer)
                mediaPlayer.start()
            } catch (exception: Exception) {
                // On failure onDone is never sent; the player is released and the exception is
                // rethrown to the caller.
                audioStreamHandler.release(mediaPlayer)
                for (listener in listeners) {
                    listener.onError(exception)
                }
                throw exception
            }
            // The end of playback is judged by this timed wait, not by onCompletion, which only
            // logs.
            block(playbackDuration)
            audioStreamHandler.release(mediaPlayer)
            for (listener in listeners) {
                listener.onDone()
            }
        }

        override fun onPrepared(mp: MediaPlayer) {
            GMLog.d(TAG, "onPrepared")
        }

        override fun onCompletion(mediaPlayer: MediaPlayer) {
            GMLog.d(TAG, "onCompletion")
        }

        override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
            GMLog.d(TAG, "onError")
            // Returning false tells MediaPlayer the error was not handled, so it goes on to call
            // onCompletion.
            return false
        }

        override fun cancel() {
            GMLog.d(TAG, "cancel")
            try {
                // stop throws if the player is in a state that cannot stop, such as after release;
                // that exception is only logged.
                mediaPlayer.stop()
            } catch (exception: Exception) {
                GMLog.e(TAG, exception)
            } finally {
                // This runs in finally so the waiting job is unblocked even when stop fails.
                unblock()
            }
        }

        companion object {
            private const val TAG = "MediaPlayerJob"
            private const val POST_DELAY_MS: Long = 200
        }
    }
}
