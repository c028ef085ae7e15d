/*
 * Runs submitted commands one at a time on a single pooled thread, with up to 32 more waiting in a
 * bounded queue. purge empties that queue so the waiting commands never run, and cancels any of
 * them that implement Cancelable.
 */
package net.ixdavel.pellatia.android.base.concurency

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PurgableExecutor: Executor {
    /**
     * The capacity of 32 counts only waiting commands; once it is full, the pool's default
     * rejection policy makes execute throw.
     */
    private val queue: ArrayBlockingQueue<Runnable> = ArrayBlockingQueue(32)
    private val threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue)

    override fun execute(command: Runnable?) {
        // A null command is ignored without error.
        command?.let {
            threadPoolExecutor.execute(it)
        }
    }

    fun purge() {
        // The array is taken before clearing so the removed commands can still be cancelled; the
        // command already running is not in the queue and keeps running.
        val runnables = queue.toArray()
        queue.clear()
        runnables.forEach { runnable ->
            when (runnable) {
                is Cancelable -> runnable.cancel()
            }
        }
    }
}
