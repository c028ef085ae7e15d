package net.ixdavel.multiplatform.navigation.ui.audio.player

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

/**
 * An audio job holds the code that must be run and an [AudioConfig] that can configure
 * a [InterceptingMediaPlayerHandler]
 */
abstract class AudioJob(
    var audioConfig: AudioConfig,
    val cancelable: Boolean
) : Runnable {
    /**
     * Because this is a set, adding the same callback twice registers it only once.
     */
    protected val listeners: MutableSet<Callback> = mutableSetOf()

    abstract fun cancel()

    abstract val canceled: Boolean

    abstract val completed: Boolean

    /**
     * Adds a [AudioJob.Callback] to the callback set.
     */
    fun addCallback(
        listener: Callback
    ) {
        listeners.add(listener)
    }

    /**
     * Removes a [AudioJob.Callback] from the callback set.
     */
    fun removeCallback(
        listener: Callback
    ) {
        listeners.remove(listener)
    }

    interface Callback {
        fun onStart()

        /**
         * routedDevice stays null when no output device is reported.
         */
        fun onDone(routedDevice: String? = null)

        fun onError(exception: Exception)
    }
}
