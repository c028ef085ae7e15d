/*
 * Reports the time of the last user touch and the time elapsed since then.
 */
package net.ixdavel.pellatia.android.base.ui

interface UserTouchTracker {
    val lastUserTouchTimestamp: Long
    fun getTimeSinceLastUserTouch(): Long
}
