/*
 * Contract for sending a notification to a session id and passing notifications received from
 * others to registered listeners, which get the sender's id.
 */
package com.ixdavel.pellatia.neighbour.communication

interface NearestNeighbourNotifier {
    fun notify(sessionId: String)
    fun addOnNotificationReceivedListener(onNotificationReceivedListener: OnNotificationReceivedListener)
    fun removeOnNotificationReceivedListener(onNotificationReceivedListener: OnNotificationReceivedListener)

    interface OnNotificationReceivedListener {
        fun onNotificationReceived(sessionId: String)
    }
}
