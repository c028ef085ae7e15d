/*
 * Polls ConnectionUtils.isConnected every 5000 ms in a coroutine started by the constructor. It
 * writes each result into connected, whose setter notifies listeners only when the value flips.
 * Listeners therefore see transitions, not every poll. Callers can read connected at any time and
 * get the latest polled value.
 */
package net.ixdavel.pellatia.android.base.connection

import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.utils.ConnectionUtils

class InternetConnectionWatchDog(private val context: Context) : InternetConnectionInfoProvider {

    companion object {
        private const val WATCH_DOG_UPDATE_RATE_MS = 5000L
    }

    /**
     * A set, so registering the same listener twice still gives one callback per change.
     */
    private val internetConnectionListeners = mutableSetOf<InternetConnectionInfoProvider.InternetConnectionListener>()

    /**
     * Starts true, so a first poll of true notifies nobody, while a first poll of false sends
     * DISCONNECTED.
     */
    override var connected = true
        private set(connected) {
            val connectedChanged = field != connected
            field = connected

            if (connectedChanged) {
                internetConnectionListeners.forEach { internetConnectionListener ->
                    internetConnectionListener.onInternetConnectionChanged(
                        if (connected) InternetConnectionInfoProvider.InternetConnectionState.CONNECTED
                        else InternetConnectionInfoProvider.InternetConnectionState.DISCONNECTED
                    )
                }
            }
        }

    init {
        // MainScope runs on the main dispatcher, so polling and listener callbacks happen on the
        // UI thread. delay suspends between polls without blocking that thread.
        MainScope().launch {
            while (true) {
                handleConnectionState()

                delay(WATCH_DOG_UPDATE_RATE_MS)
            }
        }
    }

    override fun addInternetConnectionListener(internetConnectionListener: InternetConnectionInfoProvider.InternetConnectionListener) {
        internetConnectionListeners.add(internetConnectionListener)
    }

    override fun removeInternetConnectionListener(internetConnectionListener: InternetConnectionInfoProvider.InternetConnectionListener) {
        internetConnectionListeners.remove(internetConnectionListener)
    }

    private fun handleConnectionState() {
        connected = ConnectionUtils.isConnected(context)
    }
}
