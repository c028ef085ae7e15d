package net.ixdavel.multiplatform.navigation.ui.audio.player.jobs

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob

/**
 * Makes run() block its thread until the wrapped job reports done or error, is canceled, or
 * MAX_BLOCKING_DURATION_SEC passes.
 */
internal class BlockingAudioJobWrapper(private val audioJob: AudioJob) :
    AudioJob(audioJob.audioConfig, audioJob.cancelable), AudioJob.Callback {

    companion object {
        const val MAX_BLOCKING_DURATION_SEC = 10L
        const val TAG = "BlockingAudioJobWrapper"
    }


    private var routedDevice: String? = null

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    override val canceled: Boolean
        get() = audioJob.canceled

    override val completed: Boolean
        get() = audioJob.completed

    override fun cancel() {
        GMLog.d("Canceling [$this]")
        audioJob.cancel()
        lock.withLock {
            condition.signalAll()
        }
    }

    override fun run() {
        audioJob.addCallback(this)
        audioJob.run()

        // blocking code to execute the job
        lock.withLock {
            GMLog.d(TAG, "Waiting...until [$audioJob] is done")
            // A job that ended within its own run() (a sentence already on file, a failed player) has
            // signalled before this wait. Else this returns after 10 s even if the job never signals;
            // run() then still reports done.
            if (!audioJob.completed && !audioJob.canceled) {
                condition.await(MAX_BLOCKING_DURATION_SEC, TimeUnit.SECONDS)
            }
            GMLog.d(TAG, "Done")
        }
        // Listeners get onDone here in every case, including after a timeout, cancel or error.
        // routedDevice stays null unless the inner job reported it.
        listeners.forEach { it.onDone(routedDevice) }
    }

    override fun onStart() {
        listeners.forEach { it.onStart() }
    }

    override fun onDone(routedDevice: String?) {
        // Stored before signalling so run() can read it once woken.
        this.routedDevice = routedDevice
        lock.withLock {
            condition.signalAll()
        }
    }

    override fun onError(exception: Exception) {
        lock.withLock {
            condition.signalAll()
        }
        listeners.forEach { it.onError(exception) }
    }

    override fun toString(): String {
        return "BlockingAudioJobWrapper[$audioJob]"
    }
}
