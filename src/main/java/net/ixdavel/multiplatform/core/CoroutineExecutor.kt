/*
 * Launches each block as a coroutine in a new MainScope, on CoroutineDispatchers.Default except
 * the deprecated UI path. Timed calls return a Future that cancels the launched Job.
 */
package net.ixdavel.multiplatform.core

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.concurrency.CoroutineDispatchers
import net.ixdavel.multiplatform.core.units.Duration

class CoroutineExecutor : Executor {

    @Deprecated("Will be removed soon", replaceWith = ReplaceWith("MainThread.execute(...)"))
    override fun runOnUiThread(block: () -> Unit) {
        // Without a context, launch uses MainScope's main-thread dispatcher.
        MainScope().launch {
            block()
        }
    }

    override fun execute(block: () -> Unit) {
        MainScope().launch(context = CoroutineDispatchers.Default) {
            block()
        }
    }

    override fun executeDelayed(delay: Duration, block: () -> Unit): Executor.Future {
        val job = MainScope().launch(context = CoroutineDispatchers.Default) {
            delay(delay.inWholeMilliseconds())
            block()
        }
        return object : Executor.Future {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    override fun schedule(updateRate: Duration, block: () -> Unit): Executor.Future {
        val job = MainScope().launch(context = CoroutineDispatchers.Default) {
            while (isActive) {
                // Waiting precedes each run, so the first run comes one rate in, and each period
                // is the rate plus the block's run time; cancel ends the loop at delay or
                // isActive.
                delay(updateRate.inWholeMilliseconds())
                block()
            }
        }
        return object : Executor.Future {
            override fun cancel() {
                job.cancel()
            }
        }
    }
}
