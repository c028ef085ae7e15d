/*
 * Adapts the core Executor contract to the JVM. UI blocks go to the injected main-thread executor.
 * Immediate, delayed and repeating background blocks all share one private scheduled thread, so
 * they run one at a time.
 */
package net.ixdavel.multiplatform.ui

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class JVMSingleThreadExecutor(private val mainThreadExecutor: java.util.concurrent.Executor) : net.ixdavel.multiplatform.core.Executor {
    private val executor = Executors.newSingleThreadScheduledExecutor()

    override fun runOnUiThread(block: () -> Unit) {
        mainThreadExecutor.execute { block() }
    }

    override fun execute(block: () -> Unit) {
        executor.execute { block() }
    }

    override fun executeDelayed(delay: net.ixdavel.multiplatform.core.units.Duration, block: () -> Unit): net.ixdavel.multiplatform.core.Executor.Future {
        val future = executor.schedule(Runnable { block() }, delay.milliseconds(), TimeUnit.MILLISECONDS)
        return object : net.ixdavel.multiplatform.core.Executor.Future {
            override fun cancel() {
                // Passing true may interrupt a delayed block that has already started.
                future.cancel(true)
            }
        }
    }

    override fun schedule(updateRate: net.ixdavel.multiplatform.core.units.Duration, block: () -> Unit): net.ixdavel.multiplatform.core.Executor.Future {
        // With no initial delay, the first tick runs at once. On the single thread a slow tick
        // only delays the next one, and cancel(false) lets a running tick finish.
        val future = executor.scheduleAtFixedRate({ block() }, 0L, updateRate.milliseconds(), TimeUnit.MILLISECONDS)
        return object : net.ixdavel.multiplatform.core.Executor.Future {
            override fun cancel() {
                future.cancel(false)
            }
        }
    }
}
