/*
 * Lets a job park its executor thread until another thread wakes it or a timeout passes. Both
 * methods share one lock and condition. block waits up to the given duration, 20 seconds by
 * default, and unblock wakes one waiting thread.
 */
package net.ixdavel.pellatia.audio.player

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Audio job that blocks the executor thread until unblock is called.
 *
 */
abstract class BlockingAudioJob : AudioJob() {

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()


    fun block(maxBlockDuration: Duration = Duration.fromSeconds(20)) {
        lock.withLock {
            GMLog.d(TAG, "Waiting (max ${maxBlockDuration.milliseconds()})")
            // await releases the lock while waiting. A signal sent before this call starts waiting
            // is not remembered, so block then waits the full timeout.
            condition.await(maxBlockDuration.seconds(), TimeUnit.SECONDS)
            GMLog.d(TAG, "Done")
        }
    }


    fun unblock() {
        lock.withLock {
            condition.signal()
        }
    }

    companion object {
        private const val TAG = "BlockingAudioJob"
    }

}
