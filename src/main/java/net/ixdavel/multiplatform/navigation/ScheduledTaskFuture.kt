package net.ixdavel.multiplatform.navigation

import net.ixdavel.multiplatform.core.Executor
import java.util.concurrent.ScheduledFuture

class ScheduledTaskFuture(private val future: ScheduledFuture<*>) : Executor.Future {

    override fun cancel() {
        // Stops all further repetitions and interrupts a run in progress.
        future.cancel(true)
    }
}
