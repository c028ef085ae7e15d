/*
 * Runs blocks on the Android main thread or on a scheduled executor service, by default a single
 * background thread. Delayed and repeating tasks are wrapped in a Future whose cancel stops them.
 */
package net.ixdavel.multiplatform.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import net.ixdavel.multiplatform.core.units.Duration

class AndroidExecutor(private val executorService: ScheduledExecutorService) : Executor {
    constructor() : this(Executors.newSingleThreadScheduledExecutor())

    constructor(threadName: String) : this(Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(
            runnable, threadName
        )
    })

    private val handler = Handler(Looper.getMainLooper())

    override fun runOnUiThread(block: () -> Unit) {
        // Run directly when already on the main thread
        if (handler.looper.thread.id == Thread.currentThread().id) {
            block()
        } else {
            // Otherwise the block is queued and runs later, so the caller does not wait for it.
            handler.post { block() }
        }
    }

    override fun execute(block: () -> Unit) {
        executorService.execute { block() }
    }

    override fun executeDelayed(delay: Duration, block: () -> Unit): Executor.Future =
        executorService.schedule({ block() }, delay.milliseconds(), TimeUnit.MILLISECONDS).run {
            object : Executor.Future {
                override fun cancel() {
                    // Interrupts the block if it is already running.
                    this@run.cancel(true)
                }
            }
        }

    /**
     * The first run starts at once because the initial delay is zero, then repeats every
     * updateRate; for example, 1000 ms gives runs at 0, 1000 and 2000 ms.
     */
    override fun schedule(updateRate: Duration, block: () -> Unit): Executor.Future =
        executorService.scheduleAtFixedRate(
            { block() }, 0, updateRate.milliseconds(), TimeUnit.MILLISECONDS
        ).run {
            object : Executor.Future {
                override fun cancel() {
                    // Does not interrupt a run in progress; only later runs are stopped.
                    this@run.cancel(false)
                }
            }
        }
}
