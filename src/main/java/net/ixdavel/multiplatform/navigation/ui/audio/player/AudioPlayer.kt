package net.ixdavel.multiplatform.navigation.ui.audio.player

import android.net.Uri
import java.io.IOException

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

/**
 * The playback methods wrap their input in an AudioJob and pass it to execute with the given
 * priority and cancelable flag. A callback given to them is notified of that job's start,
 * completion or error.
 */
interface AudioPlayer {
    /**
     * Specifies whether an audio job is currently playing
     *
     * @return result: boolean
     */
    fun isAudioJobPlaying(): Boolean

    /**
     * Executes the given [AudioJob] with the given priority
     *
     * @param audioJob item for the pipeline
     * @param priority the priority of the audio job
     * @return result: boolean
     */
    fun execute(audioJob: AudioJob, priority: Long = PRIORITY_DEFAULT): Boolean

    /**
     * Plays a text-to-speech output by a given text
     *
     * **NOTE:** This method is thin wrapper around
     * [AudioPlayer.execute]
     *
     * @param text the text to speech output content
     * @param config output config
     * @return result: boolean
     */
    fun playTextToSpeech(
        text: String,
        config: AudioConfig? = null,
        cancelable: Boolean = true,
        priority: Long = PRIORITY_DEFAULT,
        callback: AudioJob.Callback? = null
    ): Boolean

    /**
     * Plays a text-to-speech output by a given string resource-ID
     *
     * **NOTE:** This method is thin wrapper around
     * [.execute]
     *
     * @param resId the text to speech output content
     * @param config output config
     * @return result: boolean
     */
    fun playTextToSpeech(
        resId: Int,
        config: AudioConfig? = null,
        cancelable: Boolean = true,
        priority: Long = PRIORITY_DEFAULT,
        callback: AudioJob.Callback? = null
    ): Boolean

    /**
     * Plays a local audio file via URI
     *
     * **NOTE:** This method is thin wrapper around
     * [.execute]
     *
     * @param uri the local URI
     * @param config output config
     * @return result: boolean
     */
    @Throws(IOException::class)
    fun playAudioFile(
        uri: Uri,
        config: AudioConfig? = null,
        cancelable: Boolean = true,
        priority: Long = PRIORITY_DEFAULT,
        callback: AudioJob.Callback? = null
    ): Boolean

    /**
     * Plays a raw resource via resource-ID
     *
     * **NOTE:** This method is thin wrapper around
     * [AudioPlayer.execute]
     *
     * @param resId the resource-ID
     * @param config output config
     * @return result: boolean
     */
    @Throws(IOException::class)
    fun playRawResource(
        resId: Int,
        config: AudioConfig? = null,
        cancelable: Boolean = true,
        priority: Long = PRIORITY_DEFAULT,
        callback: AudioJob.Callback? = null
    ): Boolean

    /**
     * Plays a asset via asset file name
     *
     * **NOTE:** This method is thin wrapper around
     * [AudioPlayer.execute]
     *
     * @param assetName the asset name
     * @param config output config
     * @return result: boolean
     */
    fun playAsset(
        assetName: String,
        config: AudioConfig? = null,
        cancelable: Boolean = true,
        priority: Long = PRIORITY_DEFAULT,
        callback: AudioJob.Callback? = null
    ): Boolean

    /**
     * Cancel current running audio job.
     *
     * @return result: boolean
     */
    fun cancelPlayingAudioJob(): Boolean

    /**
     * The named levels rise from 0 to 3 (NONE < LOW < DEFAULT < HIGH), so a larger value means a
     * higher priority. The priority parameters take any Long, and these constants are only the
     * predefined steps.
     */
    companion object {
        /**
         * No priority
         */
        const val PRIORITY_NONE: Long = 0

        /**
         * Low priority
         */
        const val PRIORITY_LOW: Long = 1

        /**
         * The default priority level
         */
        const val PRIORITY_DEFAULT: Long = 2

        /**
         * High priority
         */
        const val PRIORITY_HIGH: Long = 3
    }
}
