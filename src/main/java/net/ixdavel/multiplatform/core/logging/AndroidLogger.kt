/*
 * Forwards each GMLog level to the matching android.util.Log call with the tag unchanged; only
 * verbose output depends on the constructor flag.
 */
package net.ixdavel.multiplatform.core.logging

import android.util.Log

/**
 * Writes GMLog's messages to logcat; verbose messages only when [verbose] is set.
 */
class AndroidLogger(private val verbose: Boolean) : Logger {
    override fun v(tag: String?, msg: String) {
        if (verbose) Log.v(tag, msg)
    }

    override fun d(tag: String?, msg: String) {
        Log.d(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        Log.i(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Logcat needs a message string, so a throwable without one is logged under its class name,
     * with its stack trace attached.
     */
    override fun e(tag: String?, throwable: Throwable) {
        Log.e(tag, throwable.message ?: throwable.javaClass.name, throwable)
    }
}
