/*
 * Supplies feature configuration for the current customer and depot, caching a remotely fetched
 * config in local storage. Construction and each authentication-context change trigger a refresh.
 * A refresh deletes a stored config that belongs to another customer or depot, then, if
 * authentication is unlocked, fetches a new one in the background. Reads fall back to defaults
 * until a matching config is stored.
 */
package net.ixdavel.pellatia.features.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.core.authentication.AuthenticationContext
import net.ixdavel.pellatia.features.comunication.FeatureConfigClient
import net.ixdavel.pellatia.features.storage.FeatureConfigStorage
import net.ixdavel.pellatia.security.AuthenticationController
import net.ixdavel.pellatia.security.AuthenticationInfoProvider
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import net.ixdavel.pellatia.trip.infrastructure.Customer

class UpdatingFeatureConfigRepository(
    private val courierConfig: CourierConfig,
    private val featureConfigStorage: FeatureConfigStorage,
    private val featureConfigClient: FeatureConfigClient,
    private val authenticationInfoProvider: AuthenticationInfoProvider,
) : FeatureConfigRepository,
    AuthenticationController.OnAuthenticationContextChangedListener {

    /**
     * Refreshing this early works because the properties below are computed getters with no
     * backing state to initialise.
     */
    init {
        refreshFeatureConfig()
    }

    private val storedFeatureConfig: FeatureConfig?
        get() = featureConfigStorage.load()

    private val defaultConfig: FeatureConfig
        get() =
            FeatureConfig(
                customerId = courierConfig.customer.customerId,
                depotId = courierConfig.customer.depotPath,
            )

    /**
     * True only when a stored config exists and its customerId or depotId differs from the current
     * customer. No stored config yields false.
     */
    private fun isDeletionNeeded(): Boolean {
        return storedFeatureConfig?.let {
            val customer = courierConfig.customer
            it.customerId != customer.customerId || it.depotId != customer.depotPath
        } ?: false
    }

    /**
     * Storage is read on every access. For example, a config stored for depot A while the customer
     * is on depot B is ignored, and the defaults are returned.
     */
    override val featureConfig: FeatureConfig
        get() =
            storedFeatureConfig?.takeIf {
                it.customerId == courierConfig.customer.customerId &&
                    it.depotId == courierConfig.customer.depotPath
            } ?: defaultConfig

    override fun onAuthenticationContextChanged(authenticationContext: AuthenticationContext?) {
        refreshFeatureConfig()
    }

    private fun refreshFeatureConfig() {
        if (isDeletionNeeded()) {
            GMLog.d("Deleting local feature config")
            featureConfigStorage.delete()
        }

        if (authenticationInfoProvider.isUnlocked()) {
            // Each refresh creates a new MainScope and returns before the fetch ends. The network
            // call itself runs on the IO dispatcher.
            MainScope().launch {
                loadFeatureConfig(courierConfig.customer)
            }
        }
    }

    private suspend fun loadFeatureConfig(customer: Customer) {
        GMLog.d("Loading feature config...")
        withContext(Dispatchers.IO) {
            try {
                val featureConfig =
                    featureConfigClient.getFeatureConfig(
                        customer.customerId,
                        customer.depotPath,
                    )
                GMLog.d("Config loaded $featureConfig")
                // The customer was captured at launch. If the current customer changed during the
                // fetch, the result is discarded instead of being stored under the new customer.
                if (customer.customerId == courierConfig.customer.customerId &&
                    customer.depotPath == courierConfig.customer.depotPath
                ) {
                    featureConfigStorage.store(featureConfig)
                }
            } catch (e: Exception) {
                GMLog.e(e)
            }
        }
    }
}
