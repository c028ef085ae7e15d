/*
 * Routes account actions by the current authentication type. Config-file accounts get the
 * enterprise info dialog, store-subscription accounts go to the Google handler, and anything else
 * clears the stored authentication. Shop, activity-result and sign-out calls go to the Google
 * handler.
 */
package net.ixdavel.pellatia.account

import android.content.Intent
import net.ixdavel.pellatia.account.enterprise.EnterpriseAccountHandler
import net.ixdavel.pellatia.account.google.GoogleAccountHandler
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.core.authentication.AuthenticationContext.AuthenticationType
import net.ixdavel.pellatia.security.AuthenticationController

class AccountHelper constructor(
    private val authenticationController: AuthenticationController,
    private val enterpriseAccountHandler: EnterpriseAccountHandler,
    private val googleAccountHandler: GoogleAccountHandler
) {

    /**
     * Any exception while reading the context is swallowed and treated as no type, so callers fall
     * into their non-matching branch.
     */
    private fun getAuthenticationType(): AuthenticationType? {
        return try {
            authenticationController.getAuthenticationContext()?.authenticationType
        } catch (e: Exception) {
            null
        }

    }

    fun showAccountInfo(activity: BaseActivity) {
        // A null or unrecognised type clears the authentication context instead of showing
        // anything.
        when (this.getAuthenticationType()) {
            AuthenticationType.CONFIG_FILE -> enterpriseAccountHandler.showAccountInfoDialog()
            AuthenticationType.STORE_SUBSCRIPTION -> googleAccountHandler.start(activity)
            else -> authenticationController.clearAuthenticationContext()
        }
    }

    fun showShop(activity: BaseActivity) {
        // Throws unless the type is STORE_SUBSCRIPTION; a failed read yields null and so also
        // throws.
        if (this.getAuthenticationType() != AuthenticationType.STORE_SUBSCRIPTION) {
            throw IllegalStateException("Cannot show Google Shop for non Google account")
        }

        googleAccountHandler.showShop(activity)
    }

    fun onActivityResult(data: Intent) {
        googleAccountHandler.onActivityResult(data)
    }

    fun signOut() {
        googleAccountHandler.signOut()
    }
}
