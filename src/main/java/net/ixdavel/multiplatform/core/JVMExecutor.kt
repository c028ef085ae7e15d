/*
 * Runs blocks for the Executor interface on one single-thread scheduled pool, so immediate,
 * delayed and periodic work execute one at a time on that background thread. runOnUiThread instead
 * calls the block inline on the caller's thread.
 */
package net.ixdavel.multiplatform.core

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.units.Duration

class JVMExecutor : Executor {

    private val scheduledExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    override fun runOnUiThread(block: () -> Unit) = block()

    override fun execute(block: () -> Unit) {
        scheduledExecutorService.execute {
            block()
        }
    }

    override fun executeDelayed(delay: Duration, block: () -> Unit): Executor.Future {
        val future = scheduledExecutorService.schedule(
            { block() },
            delay.milliseconds(),
            TimeUnit.MILLISECONDS,
        )
        return object : Executor.Future {
            override fun cancel() {
                // Passing true interrupts the block if it is already running.
                future.cancel(true)
            }
        }
    }

    override fun schedule(updateRate: Duration, block: () -> Unit): Executor.Future {
        // The initial delay of 0 starts the first run at once, then it repeats every updateRate;
        // cancel lets a pass already running finish.
        val future = scheduledExecutorService.scheduleAtFixedRate(
            { block() },
            0,
            updateRate.milliseconds(),
            TimeUnit.MILLISECONDS,
        )
        return object : Executor.Future {
            override fun cancel() {
                future.cancel(false)
            }
        }
    }
}
