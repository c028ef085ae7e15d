/*
 * Caches the account info fetched through CourierAccountClient and notifies registered listeners
 * when the cached value changes. refreshAccountInfo fetches on the IO dispatcher and stores the
 * result through the private setter.
 */
package net.ixdavel.pellatia.purchase.billing.courier

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountInfoRepository(private val courierAccountClient: CourierAccountClient) {
    interface OnAccountInfoUpdatedListener {
        fun onAccountInfoUpdated(accountInfo: CourierAccountClient.AccountInfo?)
    }

    /**
     * The set keeps insertion order, so listeners are notified in registration order, and adding
     * the same listener twice has no effect.
     */
    private val onAccountInfoUpdatedListeners: MutableSet<OnAccountInfoUpdatedListener> =
        LinkedHashSet()

    /**
     * Listeners fire only when the new value differs by data-class equality, so a refresh that
     * returns identical info notifies nobody.
     */
    var accountInfo: CourierAccountClient.AccountInfo? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            onAccountInfoUpdatedListeners.forEach { it.onAccountInfoUpdated(new) }
        }
    }
        private set

    /**
     * If getAccountInfo throws, the exception propagates and the cached value stays unchanged.
     */
    suspend fun refreshAccountInfo(userId: String) =
        withContext(Dispatchers.IO) {
            courierAccountClient.getAccountInfo(userId).also {
                accountInfo = it
            }
        }

    fun addOnAccountInfoUpdatedListener(listener: OnAccountInfoUpdatedListener) {
        onAccountInfoUpdatedListeners.add(listener)
    }

    fun removeOnAccountInfoUpdatedListener(listener: OnAccountInfoUpdatedListener) {
        onAccountInfoUpdatedListeners.remove(listener)
    }
}
