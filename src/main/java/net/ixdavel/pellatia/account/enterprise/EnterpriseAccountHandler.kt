/*
 * Shows the enterprise account dialog and, when its logout is tapped, asks for confirmation before
 * clearing the stored authentication context. The activity and the customer are looked up on each
 * use. If the current context is not a BaseActivity, both dialogs are skipped without any message.
 */
package net.ixdavel.pellatia.account.enterprise

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.core.common.R as CoreCommonR
import net.ixdavel.pellatia.security.AuthenticationController
import net.ixdavel.pellatia.trip.infrastructure.Customer

class EnterpriseAccountHandler(
    private val contextProvider: ContextProvider,
    private val authenticationController: AuthenticationController
) : EnterpriseAccountFragment.OnLogoutClickedListener {

    private val activity get() = contextProvider.activityContext as? BaseActivity

    /**
     * Read from the configuration singleton on each access, so the dialog reflects the current
     * customer.
     */
    private val customer: Customer get() = PellatiaConfiguration.getInstance().customer

    private val arguments
        get() = Bundle().apply {
            // The customer ID fills the slot that the fragment shows as the account name.
            putString(EnterpriseAccountFragment.CUSTOMER_NAME_KEY, customer.customerId)
            putString(EnterpriseAccountFragment.DEPOT_NAME_KEY, customer.depotName)
        }

    fun showAccountInfoDialog() {
        val activity = activity ?: return
        val dialogFragment = EnterpriseAccountFragment()
        dialogFragment.arguments = arguments
        dialogFragment.onLogoutClickedListener = this
        dialogFragment.show(activity.supportFragmentManager, "dialog")
    }

    private fun showResetRegistrationDialog() {
        val activity = activity ?: return
        // Only the positive button clears authentication; cancel just dismisses the dialog and
        // leaves the registration in place.
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_reset_device_registration_title)
            .setMessage(R.string.preferences_reset_registration_message)
            .setPositiveButton(android.R.string.ok
            ) { dialog, _ ->
                authenticationController.clearAuthenticationContext()
                dialog.dismiss()
            }
            .setNegativeButton(CoreCommonR.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onLogoutClicked(dialogInterface: DialogInterface) {
        showResetRegistrationDialog()
    }
}
