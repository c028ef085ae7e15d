/*
 * Contract for reporting internet connectivity: a current connected flag, plus listeners that
 * receive CONNECTED or DISCONNECTED when that flag changes.
 */
package net.ixdavel.pellatia.android.base.connection

interface InternetConnectionInfoProvider {
    val connected: Boolean
    fun addInternetConnectionListener(internetConnectionListener: InternetConnectionListener)
    fun removeInternetConnectionListener(internetConnectionListener: InternetConnectionListener)

    interface InternetConnectionListener {
        fun onInternetConnectionChanged(state: InternetConnectionState)
    }

    enum class InternetConnectionState {
        CONNECTED,
        DISCONNECTED
    }

}
