/*
 * Checks a scanned QR code URI for one fixed pair of account and depot names, and on processing
 * authenticates with a customer built from those same constants. processContent never reads its
 * content argument, so any check of the scanned data rests on isQrCodeValid.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode.processor

import android.net.Uri

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.security.AuthenticationController
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import net.ixdavel.pellatia.trip.infrastructure.Customer

/**
 * Unlocks the app for the Google Play Store review account.
 */
class PlayStoreReviewUnlockQrCodeProcessor(private val pellatiaConfig: PellatiaConfig, private val courierConfig: CourierConfig, private val authenticationController: AuthenticationController) :
        QrCodeProcessor {

    override fun processContent(content: String, qrCodeListener: QrCodeProcessor.QrCodeListener?) {

        // Only the depot path comes from the current courier configuration; the account and depot
        // names are the accepted constants.
        val customer = Customer(ACCEPTED_ACCOUNT, courierConfig.customer.depotPath, ACCEPTED_DEPOT, true)
        authenticationController.authenticate(pellatiaConfig.credentials, customer)
        // Success is reported right after authenticate returns, without checking any result from
        // it.
        qrCodeListener?.onUnlockSuccessful()
    }

    override fun isQrCodeValid(content: String?): Boolean {
        try {
            val uri = Uri.parse(content)
            val accountName = uri.getQueryParameter(KEY_ACCOUNT_NAME)
            val depotName = uri.getQueryParameter(KEY_DEPOT_NAME)
            // Both query values must match exactly; a missing parameter reads as null and fails
            // the check.
            if (accountName == ACCEPTED_ACCOUNT && depotName == ACCEPTED_DEPOT) {
                return true
            }
        } catch (e: Exception) {
            // Any exception while parsing or reading parameters is logged and treated as invalid.
            GMLog.e(e)
            return false
        }

        return false
    }

    private companion object {
        const val KEY_ACCOUNT_NAME = "accountName"
        const val KEY_DEPOT_NAME = "depotName"

        const val ACCEPTED_ACCOUNT = "PlayStore-Review"
        const val ACCEPTED_DEPOT = "ReviewDepot"
    }
}
