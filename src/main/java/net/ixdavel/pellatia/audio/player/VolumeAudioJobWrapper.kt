/*
 * Wraps another job so the stream volume is set to a target while that job plays and restored to a
 * base value when it finishes or fails. Each event from the inner job is passed on to the
 * wrapper's own listeners after the volume change. run and cancel both delegate to the inner job
 * on the calling thread.
 */
package net.ixdavel.pellatia.audio.player

import android.content.Context
import android.media.AudioManager
import net.ixdavel.multiplatform.core.logging.GMLog

class VolumeAudioJobWrapper(
    private val context: Context,
    private val settings: Settings,
    private val audioJob: AudioJob
) : AudioJob() {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun run() {
        audioJob.addListener(
            object : Listener {

                override fun onStart() {
                    GMLog.d(TAG, "onStart($audioJob) | $settings")
                    applyVolume(settings.targetVolume)
                    // The volume is changed before listeners hear of the start, so they observe
                    // the target level already applied.
                    listeners.forEach { it.onStart() }
                }

                override fun onDone() {
                    GMLog.d(TAG, "onDone($audioJob) | $settings")
                    applyVolume(settings.baseVolume)
                    listeners.forEach { it.onDone() }
                }

                override fun onError(e: Exception) {
                    GMLog.d(TAG, "onError($audioJob) | $settings")
                    applyVolume(settings.baseVolume)
                    listeners.forEach { it.onError(e) }
                }
            }
        )
        audioJob.run()
    }

    override fun cancel() {
        audioJob.cancel()
    }

    private fun applyVolume(volume: Int) {
        GMLog.d(TAG, "Applying volume [$volume] to stream [${settings.audioStream}] from [${settings.baseVolume}]")
        try {
            // A flags value of 0 requests no extra user feedback. Failures are only logged, so
            // playback continues at whatever volume the stream already has.
            audioManager.setStreamVolume(settings.audioStream, volume, 0)
        } catch (e: Exception) {
            GMLog.e(TAG, e)
        }
    }

    /**
     * audioStream is the AudioManager stream type passed to setStreamVolume. baseVolume is the
     * level restored afterwards.
     */
    data class Settings (
        val targetVolume: Int,
        val baseVolume: Int,
        val audioStream: Int
    )

    companion object {
        const val TAG = "VolumeAudioJobWrapper"
    }

}
