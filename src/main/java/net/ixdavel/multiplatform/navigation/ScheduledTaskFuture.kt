package net.ixdavel.multiplatform.navigation

import net.ixdavel.multiplatform.core.Executor
import java.util.concurrent.ScheduledFuture

class ScheduledTaskFuture(private val future: ScheduledFuture<*>) : Executor.Future {

    override fun cancel() {
        // Stops all further repetitions; a run in progress completes.
        future.cancel(false)
    }
}
