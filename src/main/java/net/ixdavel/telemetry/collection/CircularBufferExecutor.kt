/*
 * Runs submitted tasks one after another on a single background thread, and queues at most
 * maxQueueSize of them. execute adds to the queue under lock and wakes the worker. The worker
 * waits while the queue is empty, then takes the head and runs it outside the lock.
 */
package net.ixdavel.telemetry.collection

import android.util.Log
import java.util.concurrent.Executor
import org.apache.commons.collections4.queue.CircularFifoQueue

// implementing Executor with simple wrapper
class CircularBufferExecutor(maxQueueSize: Int) : Executor{
    
    // stores the commands
    private val buffer: CircularFifoQueue<Runnable> = CircularFifoQueue(maxQueueSize)

    // locking mechanism
    private val lock = java.lang.Object()

    private val worker: PoolWorker = PoolWorker("CircularBufferExecutor")

    init {
        worker.start()
    }

    override fun execute(runnable: Runnable) {
        synchronized(lock, {
            // When the queue is full, CircularFifoQueue drops its oldest pending task to make
            // room, so tasks can be lost under load.
            buffer.add(runnable)
            lock.notify()
        })
    }


    // create thread only once and then reuse
    private inner class PoolWorker(name: String) : Thread(name) {

        override fun run() {
            while(true) {
                val runnable = synchronized(lock, {
                    while (buffer.isEmpty()) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            Log.e(TAG, e.message, e)
                            println(e.message.toString())
                        }
                    }
                    buffer.poll()
                })

                // Exceptions from a task are logged, so one failing task does not stop the worker.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    Log.e(TAG, e.message, e)
                }
            }
        }
    }


    companion object {
        const val TAG = "CircularBufferExecutor"
    }
}
