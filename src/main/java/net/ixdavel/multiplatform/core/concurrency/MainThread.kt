/*
 * Runs work on the Android main thread: execute calls the block immediately when it is already on
 * the main looper's thread, and otherwise posts it to that looper's queue to run later.
 */
package net.ixdavel.multiplatform.core.concurrency

import android.os.Handler
import android.os.Looper

object MainThread {

    private val handler = Handler(Looper.getMainLooper())

    fun isCurrentThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    fun execute(block: () -> Unit) {
        if (handler.looper.thread.id == Thread.currentThread().id) {
            block()
        } else {
            handler.post { block() }
        }
    }

}
