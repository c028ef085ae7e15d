package net.ixdavel.multiplatform.core.time

/**
 * The system clock in epoch milliseconds, read as a property or through a call.
 */
object Time {
    @get:JvmName("currentTimeMsValue")
    val currentTimeMs: Long
        get() = getCurrentTimeMs()

    fun getCurrentTimeMs(): Long = System.currentTimeMillis()
}
