package net.ixdavel.multiplatform.core.logging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The library's log: hands every message to each appended Logger. A message without a tag is
 * tagged with the simple name of the calling class.
 */
object GMLog {
    private val loggers = CopyOnWriteArrayList<Logger>()

    fun append(logger: Logger) {
        loggers.add(logger)
    }

    fun v(msg: String) = v(callerTag(), msg)
    fun v(tag: String?, msg: String) = each { it.v(tag, msg) }

    fun d(msg: String) = d(callerTag(), msg)
    fun d(tag: String?, msg: String) = each { it.d(tag, msg) }

    fun i(msg: String) = i(callerTag(), msg)
    fun i(tag: String?, msg: String) = each { it.i(tag, msg) }

    fun w(msg: String) = w(callerTag(), msg)
    fun w(tag: String?, msg: String) = each { it.w(tag, msg) }

    fun e(msg: String) = e(callerTag(), msg)
    fun e(tag: String?, msg: String) = each { it.e(tag, msg) }

    fun e(throwable: Throwable) = e(callerTag(), throwable)
    fun e(tag: String?, throwable: Throwable) = each { it.e(tag, throwable) }

    /**
     * A failing logger is skipped so that the others still get the message.
     */
    private inline fun each(block: (Logger) -> Unit) {
        for (logger in loggers) {
            try {
                block(logger)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun callerTag(): String? {
        if (loggers.isEmpty()) return null
        val caller = Throwable().stackTrace.firstOrNull { it.className != GMLog::class.java.name } ?: return null
        return caller.className.substringAfterLast('.').substringBefore('$')
    }
}
