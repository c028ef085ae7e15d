package net.ixdavel.multiplatform.core.logging

/**
 * A sink for GMLog's messages; append one with GMLog.append.
 */
interface Logger {
    fun v(tag: String?, msg: String)
    fun d(tag: String?, msg: String)
    fun i(tag: String?, msg: String)
    fun w(tag: String?, msg: String)
    fun e(tag: String?, msg: String)
    fun e(tag: String?, throwable: Throwable)
}
