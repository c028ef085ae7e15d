/*
 * Runs SDK work on one background thread and hands UI work to a main-thread executor supplied by
 * the caller. Immediate, delayed and repeating tasks all share that one thread, so they never
 * overlap, but a slow task holds back the others. Delayed tasks come back as DelayedFuture and
 * repeating tasks as ScheduledTaskFuture.
 */
package net.ixdavel.multiplatform.navigation

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.units.Duration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executor as JavaExecutor

class JVMSingleThreadExecutor(private val mainThreadExecutor: JavaExecutor) : Executor {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    override fun runOnUiThread(block: () -> Unit) {
        mainThreadExecutor.execute {
            block.invoke()
        }
    }

    override fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    override fun executeDelayed(
        delay: Duration,
        block: () -> Unit
    ): Executor.Future {
        val future = executor.schedule(
            { block.invoke() },
            delay.milliseconds(),
            TimeUnit.MILLISECONDS
        )
        return DelayedFuture(future)
    }

    /**
     * The first run starts at once, with zero initial delay, and then repeats every updateRate. A
     * one-second rate runs at 0, 1000 and 2000 ms. If one run throws, the executor suppresses all
     * later runs.
     */
    override fun schedule(
        updateRate: Duration,
        block: () -> Unit
    ): Executor.Future {
        val future = executor.scheduleAtFixedRate(
            { block.invoke() },
            0,
            updateRate.milliseconds(),
            TimeUnit.MILLISECONDS
        )
        return ScheduledTaskFuture(future)
    }
}
