/*
 * Wraps a one-shot ScheduledFuture as a cancellable Executor.Future.
 */
package net.ixdavel.multiplatform.navigation

import net.ixdavel.multiplatform.core.Executor
import java.util.concurrent.ScheduledFuture

class DelayedFuture(private val future: ScheduledFuture<*>) : Executor.Future {

    override fun cancel() {
        // Passing true interrupts the task if it is already running.
        future.cancel(true)
    }
}
