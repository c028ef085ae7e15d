/*
 * Declares ways to run a block now, after a delay, repeatedly, or on the UI thread; timed work
 * returns a cancellable Future.
 */
package net.ixdavel.multiplatform.core

import net.ixdavel.multiplatform.core.units.Duration

interface Executor {

    fun schedule(updateRate: Duration, block: () -> Unit): Future

    fun executeDelayed(delay: Duration, block: () -> Unit): Future

    fun execute(block: () -> Unit)

    @Deprecated("Will be removed soon", replaceWith = ReplaceWith("Thread.runOnMainThread(...)"))
    fun runOnUiThread(block: () -> Unit)

    interface Future {
        fun cancel()
    }
}
