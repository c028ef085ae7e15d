package net.ixdavel.multiplatform.navigation.ui.audio.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import java.io.IOException

/**
 * MediaPlayerJob factory based on [android.media.MediaPlayer].
 */
internal object MediaPlayerJobFactory {

    /**
     * Holds each player from the job's onStart until done, error or finalize. Several of these
     * paths may remove the same player, and removing one that is absent has no effect.
     */
    internal val mediaPlayerCache: MutableSet<MediaPlayer> = mutableSetOf()

    /**
     * Must be set before playing the first job. Will be persisted in the singleton and used during the
     * lifecycle of the process.
     */
    lateinit var mediaPlayerHandler: MediaPlayerHandler

    /**
     * @param uri to be read from
     * @param cancelable true if the job can be canceled
     * @return AudioJob using a MediaPlayer that is using the uri as a source
     */
    @Throws(IOException::class)
    fun create(
        context: Context,
        uri: Uri,
        audioConfig: AudioConfig,
        cancelable: Boolean = true,
    ): AudioJob {
        val mediaPlayer: MediaPlayer = VolumeMediaPlayer().apply {
            try {
                setDataSource(context, uri)
            } catch (e: Exception) {
                release()
                throw e
            }
        }
        return MediaPlayerJob(uri.toString(), mediaPlayer, mediaPlayerHandler, audioConfig, cancelable).apply {
            // The callback is registered at creation, before run can fire onStart.
            attachAutoRemoveListener(mediaPlayer, this)
        }
    }

    /**
     * @param resId id to be read from
     * @param cancelable true if the job can be canceled
     * @return AudioJob using a MediaPlayer that is using the resId as a source
     */
    @Throws(IOException::class)
    fun create(
        context: Context,
        resId: Int,
        audioConfig: AudioConfig,
        cancelable: Boolean = true,
    ): AudioJob {
        // The descriptor points into the packaged file, so offset and length limit playback to
        // this resource.
        val assetFileDescriptor = context.resources.openRawResourceFd(resId)
        val mediaPlayer: MediaPlayer = VolumeMediaPlayer().apply {
            try {
                setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length,
                )
            } finally {
                assetFileDescriptor.close()
            }
        }
        return MediaPlayerJob("ResId[$resId]", mediaPlayer, mediaPlayerHandler, audioConfig, cancelable).apply {
            attachAutoRemoveListener(mediaPlayer, this)
        }
    }

    /**
     * @param assetName of the asset to be read from
     * @param cancelable true if the job can be canceled
     * @return AudioJob using a MediaPlayer that is using the asset as a source
     */
    fun create(
        context: Context,
        assetName: String,
        audioConfig: AudioConfig,
        cancelable: Boolean = true,
    ): AudioJob {
        // Like raw resources, the asset is one slice of a larger file, read by offset and length.
        val assetFileDescriptor = context.assets.openFd(assetName)
        val mediaPlayer: MediaPlayer = VolumeMediaPlayer().apply {
            try {
                setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length,
                )
            } finally {
                assetFileDescriptor.close()
            }
        }
        return MediaPlayerJob(assetName, mediaPlayer, mediaPlayerHandler, audioConfig, cancelable).apply {
            attachAutoRemoveListener(mediaPlayer, this)
        }
    }

    /**
     * Adds a callback that will ensure the media player is removed from the cache on completion or error.
     */
    private fun attachAutoRemoveListener(mediaPlayer: MediaPlayer, audioJob: AudioJob) {
        audioJob.addCallback(object : AudioJob.Callback {
            override fun onStart() {
                mediaPlayerCache.add(mediaPlayer)
            }

            override fun onDone(routedDevice: String?) {
                mediaPlayerCache.remove(mediaPlayer)
            }

            override fun onError(exception: Exception) {
                mediaPlayerCache.remove(mediaPlayer)
            }
        })
    }

    /**
     * AudioJob implementation that is wrapping a MediaPlayer.
     */
    private class MediaPlayerJob(
        private val trackInfo: String,
        private val mediaPlayer: MediaPlayer,
        private val mediaPlayerHandler: MediaPlayerHandler,
        audioConfig: AudioConfig,
        cancelable: Boolean,
    ) : AudioJob(audioConfig, cancelable), MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

        override var canceled = false
            private set
        override var completed = false
            private set

        override fun run() {
            // A job canceled or completed before it runs does nothing and notifies no listener.
            if (!canceled && !completed) {
                listeners.forEach { it.onStart() }
                mediaPlayer.setOnCompletionListener(this)
                mediaPlayer.setOnErrorListener(this)
                mediaPlayer.setOnPreparedListener(this)
                try {
                    mediaPlayerHandler.prepare(mediaPlayer, audioConfig)
                    // prepare may block long enough for cancel or an error callback to finalize
                    // this job, so both flags are checked again to avoid starting a released
                    // player.
                    if (canceled) return
                    if (completed) return
                    audioConfig.playbackDelay?.let {
                        GMLog.d("Applying playback delay of ${it.inWholeMilliseconds()}ms")
                        // The delay blocks the thread that calls run, between prepare and start.
                        Thread.sleep(it.inWholeMilliseconds())
                    }
                    if (canceled) return
                    if (completed) return
                    mediaPlayer.start()
                } catch (e: Exception) {
                    GMLog.e("$e")
                    // Finalize runs before listeners so that completed is already true when they
                    // run, and a later cancel only logs.
                    finalize(mediaPlayer)
                    listeners.forEach { it.onError(e) }
                }
            }
        }

        private fun finalize(mediaPlayer: MediaPlayer) {
            mediaPlayerHandler.release(mediaPlayer, audioConfig)
            try {
                mediaPlayerCache.remove(mediaPlayer)
            } catch (e: Exception) {
                GMLog.e("$e")
            }
            completed = true
        }

        override fun onCompletion(mediaPlayer: MediaPlayer) {
            GMLog.d("onCompletion $this")
            // Read the routed device before finalize releases the player, so listeners still get
            // the name.
            val routedDevice = mediaPlayer.routedDeviceName()
            mediaPlayer.pause()
            finalize(mediaPlayer)
            listeners.forEach { it.onDone(routedDevice) }
        }

        override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
            GMLog.d("onError $this")
            finalize(mediaPlayer)
            listeners.forEach { it.onError(Exception("There was an error playing media: $what | $extra")) }
            return false
        }

        override fun onPrepared(mediaPlayer: MediaPlayer) {
            GMLog.d("onPrepared $this")
        }

        override fun cancel() {
            GMLog.d("onCanceling $this")
            // Once completed, cancel neither releases the player again nor repeats onDone.
            if (!completed) {
                canceled = true
                val routedDevice = mediaPlayer.routedDeviceName()
                try {
                    mediaPlayer.pause()
                } catch (e: Exception) {
                    GMLog.e("$e $this")
                } finally {
                    // The finally block finalizes and notifies listeners even when pause throws,
                    // for example on a player that was never started.
                    finalize(mediaPlayer)
                    listeners.forEach { it.onDone(routedDevice) }
                }
            } else {
                GMLog.d("AudioJob[$this] already completed")
            }
        }

        override fun toString(): String {
            return "MediaPlayerJob[$trackInfo]"
        }
    }
}
