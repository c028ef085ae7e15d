/*
 * Accepts audio jobs only while enabled and builds a sequence from them. The sequence is one
 * silence clip per second of stream playback delay, followed by the requested job, optionally
 * wrapped to change volume. It groups that sequence into one job and submits it to the executor.
 * The player listens to the group to request audio focus on start and abandon it on done or error.
 * Turning the player off purges pending executor work.
 */
package net.ixdavel.pellatia.audio.player

import android.content.Context
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.concurency.PurgableExecutor
import net.ixdavel.pellatia.audio.AudioStreamHandler
import net.ixdavel.pellatia.audio.player.focus.AudioFocusHandler

class ConfigurableAudioJobPlayer(
    private val executor: PurgableExecutor,
    private val context: Context,
    private val audioConfig: AudioConfig,
    private val audioFocusHandler: AudioFocusHandler,
    private val audioStreamHandler: AudioStreamHandler,
) : AudioJobPlayer, AudioJob.Listener {

    override var enabled = audioConfig.enabled
        set(value) {
            field = value
            // Disabling drops jobs still queued on the executor. Enabling does not restore them.
            if (!value) executor.purge()
        }

    override val audioStream: Int
        get() = audioStreamHandler.audioStream

    override fun execute(audioJob: AudioJob) {
        if (enabled) {
            val jobs = mutableListOf<AudioJob>()


            // Silence is added before the requested job so it plays first.
            applyHfpDelay(jobs)

            if (audioConfig.appVolumeEnabled) {

                // The target volume applies while the job plays. The configured system volume is
                // restored after it finishes or fails.
                val settings = VolumeAudioJobWrapper.Settings(
                    targetVolume = audioConfig.targetVolume,
                    baseVolume = audioConfig.systemVolume,
                    audioStream = audioStream
                )

                jobs += VolumeAudioJobWrapper(
                    context,
                    settings,
                    audioJob
                )
            } else {
                jobs += audioJob
            }

            // The player listens only to the group, so focus is requested and abandoned once per
            // execute call, not once per child.
            executor.execute(AudioJob.Factory.create(jobs).apply { addListener(this@ConfigurableAudioJobPlayer) })
        } else {
            GMLog.d(TAG, "All sounds disabled")
        }
    }

    private fun applyHfpDelay(jobs: MutableList<AudioJob>) {
        /* Prepends one second of silence per second of HFP playback delay. */
        val hfpDelaySeconds = audioStreamHandler.playbackDelay.seconds().toInt()
        if (hfpDelaySeconds > 0) {
            GMLog.d(TAG, "Adding $hfpDelaySeconds seconds HFP delay")
            // For example, a delay of 3 seconds adds three separate jobs, each created from the
            // same silence asset.
            for (i in 1..hfpDelaySeconds) {
                with(AudioJob.Factory.createFromAsset(AUDIO_DELAY_FILENAME)) {
                    jobs += this
                }
            }
        }
    }

    override fun onStart() {
        GMLog.d(TAG, "Starting audio playback")
        audioFocusHandler.request()
    }

    override fun onDone() {
        GMLog.d(TAG, "Audio playback done")
        audioFocusHandler.abandon()
    }

    override fun onError(e: Exception) {
        GMLog.d(TAG, "Error while audio playback - ${e.message}")
        audioFocusHandler.abandon()
    }


    companion object {
        const val TAG = "ConfigurableAudioJobPlayer"

        const val AUDIO_DELAY_FILENAME = "1_second_silence.mp3"
    }

    /**
     * The player reads enabled only as its initial state. Later switching goes through the
     * player's own enabled property.
     */
    interface AudioConfig {

        val enabled: Boolean

        val appVolumeEnabled: Boolean

        val targetVolume: Int

        val appVolume: Int

        val systemVolume: Int

        val systemMaxVolume: Int

    }

}
