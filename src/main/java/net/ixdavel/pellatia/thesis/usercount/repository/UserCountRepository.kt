/*
 * Gives a nullable user count and manages listeners that receive each new, possibly null, count.
 */
package net.ixdavel.pellatia.thesis.usercount.repository

interface UserCountRepository {
    fun getUserCount(): Int?

    fun addOnUserCountChangedListener(userCountChangedListener: OnUserCountChangedListener)
    fun removeOnUserCountChangedListener(userCountChangedListener: OnUserCountChangedListener)

    interface OnUserCountChangedListener {
        fun onUserCountChanged(userCount: Int?)
    }
}
