/*
 * Runs the account dialog flow for a user signed in through the one-tap handler: it shows an
 * account fragment, loads account info from the repository, lets the user redeem day passes
 * through the courier client, and opens a shop built from the billing handler's products. Control
 * moves through callbacks set on each fragment before it is shown; the account fragment's attach
 * listener starts the first load, and its loading flag and accountInfo field are the state shared
 * by the load, refresh and redeem paths. Buying passes loops back: a completed or canceled
 * purchase opens a new account dialog, which loads the account info again. Authorization failures
 * clear the authentication context, which also ends the flow when no account data is present.
 */
package net.ixdavel.pellatia.account.google

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.amrdeveloper.lottiedialog.LottieDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.network.AuthorizationException
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler
import net.ixdavel.pellatia.login.google.AccountData
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.purchase.PurchaseWorkflowHandler
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler
import net.ixdavel.pellatia.purchase.billing.google.Consumable
import net.ixdavel.pellatia.purchase.fragments.InAppPurchasesFragment
import net.ixdavel.pellatia.security.AuthenticationController

/**
 * Handles process of showing account related fragment with purchases and remaining day passes.
 * Additionally handles in app purchase.
 */
class GoogleAccountHandler(
    private val authenticationController: AuthenticationController,
    private val billingHandler: BillingHandler,
    private val courierAccountClient: CourierAccountClient,
    private val accountInfoRepository: AccountInfoRepository,
    private val oneTapSignInHandler: OneTapSignInHandler,
    private val helpCenterHandler: HelpCenterHandler
) : PurchaseWorkflowHandler {

    companion object {
        /**
         * Delay in milliseconds between a successful account info load and the automatic opening
         * of the shop when showShop was used.
         */
        const val SHOP_OPEN_DELAY = 500L
        const val HELP_CENTER_IN_APP_PURCHASES = 5195465753116L
    }

    /**
     * Same as start except that the shop opens by itself once the account info has loaded, so the
     * user does not have to tap the get-more button.
     */
    fun showShop(activity: BaseActivity) {
        start(activity, true)
    }

    override fun start(activity: BaseActivity) {
        start(activity, false)
    }

    /**
     * Without account data from the one-tap handler no dialog is shown; the user sees a login
     * error toast and the authentication context is cleared instead.
     */
    private fun start(activity: BaseActivity, directlyOpenShop: Boolean) {
        val accountData = oneTapSignInHandler.accountData
        if (accountData != null) {
            showGoogleAccountDialog(activity, accountData, directlyOpenShop)
        } else {
            PellatiaToast.show(R.string.account_login_error)
            authenticationController.clearAuthenticationContext()
        }
    }

    override fun signOut() = oneTapSignInHandler.signOut()

    private fun showGoogleAccountDialog(
        activity: BaseActivity,
        accountData: AccountData,
        directlyOpenShop: Boolean = false
    ) {
        // The fragment starts in the loading state and leaves it only when the load in the attach
        // listener succeeds.
        val googleAccountFragment = GoogleAccountFragment()
        googleAccountFragment.loading = true
        googleAccountFragment.accountData = accountData
        // The dialog passed here is the account fragment's own dialog, which the logout
        // confirmation closes along with itself.
        googleAccountFragment.onLogoutClicked = { dialog ->
            GMAnalytics.postEvent("Login", "Account logout clicked")
            showLogOutDialog(activity, dialog)
        }
        // The comparison is against a nullable count, so only an exact 0 leads to the no-passes
        // dialog. For example, 0 offers the shop, while 3, or null because account info has not
        // loaded, goes to the redeem confirmation.
        googleAccountFragment.onConsumeDayPassClicked = { _, userId ->
            val availableDayPasses = googleAccountFragment.accountInfo?.remainingDayPasses
            if (availableDayPasses == 0) {
                showNoDayPassesLeftDialog(activity) {
                    prepareInAppPurchaseDialog(activity, accountData)
                }
            } else {
                showConsumptionConfirmation(activity) {
                    // The progress dialog is dismissed in the finally block on success and on
                    // failure. showConfirmationDialog returns at once and only schedules its
                    // callback, so the progress dialog closes while the animation is still
                    // showing.
                    val progressDialog = showProgressDialog(activity, R.string.activating_day_pass_dialog_title)
                    MainScope().launch {
                        try {
                            courierAccountClient.consumeDayPass(userId)
                            GMAnalytics.postEvent("Billing", "Day pass consumed")
                            showConfirmationDialog(activity) {
                                // After redeeming, the fragment shows loading again and the
                                // account info is fetched anew so that the remaining pass count is
                                // current.
                                googleAccountFragment.loading = true
                                MainScope().launch {
                                    try {
                                        val response =
                                            accountInfoRepository.refreshAccountInfo(userId = accountData.id)
                                        googleAccountFragment.accountInfo = response
                                        googleAccountFragment.loading = false
                                    } catch (e: Exception) {
                                        GMLog.e(e)
                                        GMAnalytics.postError(e)
                                        handleAccountAccessException(e, activity)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            GMLog.e(e)
                            GMAnalytics.postError(e)
                            // Falls back to the exception's string form when it has no message.
                            PellatiaToast.show(e.message ?: "$e")
                        } finally {
                            progressDialog.dismiss()
                        }
                    }
                }
            }
        }
        // The load runs each time the fragment attaches. The get-more handler is set only after a
        // successful load, so until then the shop cannot be opened from this fragment.
        googleAccountFragment.addAttachListener {
            MainScope().launch {
                try {
                    val response = accountInfoRepository.refreshAccountInfo(userId = accountData.id)
                    googleAccountFragment.accountInfo = response
                    googleAccountFragment.loading = false
                    googleAccountFragment.onGetMoreClicked = {
                        GMAnalytics.postEvent("Billing", "Shop clicked")
                        prepareInAppPurchaseDialog(activity, accountData)
                    }
                    if (directlyOpenShop) {
                        // Opens the shop through the same handler the get-more button uses, so the
                        // automatic path and the manual path behave the same.
                        delay(SHOP_OPEN_DELAY)
                        googleAccountFragment.onGetMoreClicked?.invoke(googleAccountFragment)
                    }
                } catch (e: Exception) {
                    // On a failed load the fragment is closed first, so no empty account dialog
                    // stays behind the error.
                    googleAccountFragment.dismiss()
                    GMLog.e(e)
                    GMAnalytics.postError(e)
                    handleAccountAccessException(e, activity)
                }
            }
        }
        googleAccountFragment.onDayPassInfoClicked = { helpCenterHandler.showHelpCenterArticle(HELP_CENTER_IN_APP_PURCHASES) }
        googleAccountFragment.show(activity.supportFragmentManager, "dialog")
    }

    /**
     * An AuthorizationException leads to an explanation dialog and a cleared authentication
     * context, which signs the user out. Any other failure only shows the generic login error
     * toast.
     */
    private fun handleAccountAccessException(
        exception: Exception,
        activity: BaseActivity
    ) {
        if (exception is AuthorizationException) {
            showUnauthorizedException(activity)
            authenticationController.clearAuthenticationContext()
        } else {
            PellatiaToast.show(R.string.account_login_error)
        }
    }

    /**
     * The products are queried only after the billing client reports a successful connection; if
     * the connection fails, nothing is shown. queryPurchasesAsync is started without waiting for
     * its result.
     */
    private fun prepareInAppPurchaseDialog(activity: BaseActivity, accountData: AccountData) {
        billingHandler.connectBillingClient { success ->
            if (success) {
                billingHandler.queryPurchasesAsync()
                billingHandler.queryAvailableProducts {
                    val consumables = it.map { productDetails ->
                        val id = productDetails.productId
                        // The product name is split on spaces: "10 Passes" gives the title "10"
                        // and the subtitle "Passes", while a one-word name such as "Pass" takes
                        // the product description as its subtitle. A missing one-time offer price
                        // shows as "N/A".
                        val title = productDetails.name.split(" ").first()
                        val subtitle = productDetails.name.split(" ").getOrNull(1) ?: productDetails.description
                        val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "N/A"
                        Consumable(id = id, title = title, description = subtitle, price = price)
                    }

                    showInAppPurchase(activity, accountData, consumables)
                }
            }
        }
    }

    /**
     * Hands the sign-in result back to the one-tap handler.
     */
    override fun onActivityResult(data: Intent) = oneTapSignInHandler.handleData(data)

    private fun showInAppPurchase(activity: BaseActivity, accountData: AccountData, consumables: List<Consumable>) {
        GMAnalytics.postEvent("Billing", "Showing in app purchases")
        val googleInAppPurchasesFragment = InAppPurchasesFragment()
        googleInAppPurchasesFragment.comsumables = consumables
        googleInAppPurchasesFragment.onMoreInfoClicked = { helpCenterHandler.showHelpCenterArticle(HELP_CENTER_IN_APP_PURCHASES) }
        // The shop dialog is closed before the billing flow starts, so it is not left open under
        // the purchase screen.
        googleInAppPurchasesFragment.onConsumableClicked = { dialog: DialogInterface, consumable: Consumable ->
            dialog.dismiss()
            launchPurchaseFlow(activity, consumable, accountData)
        }
        googleInAppPurchasesFragment.show(activity.supportFragmentManager, "dialog")
    }

    private fun launchPurchaseFlow(
        activity: BaseActivity,
        consumable: Consumable,
        accountData: AccountData
    ) {
        // The listener keeps the progress dialog in its own field. That field stays null if
        // processing is never reported, which is why each callback dismisses it with a safe call.
        billingHandler.launchPurchaseFlow(activity, consumable.id, object : BillingHandler.PurchaseListener {

            var dialog: DialogInterface? = null

            override fun onProcessingPurchase() {
                GMAnalytics.postEvent("Billing", "Processing purchase")
                dialog = showProgressDialog(activity, R.string.processing_purchase_dialog_title)
            }

            override fun onPurchaseCompleted(purchaseResult: BillingHandler.PurchaseResult) {
                dialog?.dismiss()
                GMAnalytics.postEvent(
                    "Billing",
                    "Day pass purchased",
                    mapOf(
                        Pair("consumable", consumable.id),
                        Pair("purchaseResult", purchaseResult.toString())
                    )
                )
                // Opens a new account dialog without directlyOpenShop, so the refreshed pass count
                // is shown and the shop does not reopen.
                showGoogleAccountDialog(activity, accountData)
            }

            override fun onPurchaseCanceled() {
                dialog?.dismiss()
                GMAnalytics.postEvent("Billing", "Purchase canceled")
                showGoogleAccountDialog(activity, accountData)
            }

            // Unlike completion and cancelation, a failure does not reopen the account dialog;
            // only the error dialog is shown.
            override fun onPurchaseFailed(exception: Exception) {
                dialog?.dismiss()
                GMAnalytics.postEvent(
                    "Billing",
                    "Purchase failed",
                    mapOf(Pair("message", exception.message ?: "n/a"))
                )
                showPurchaseProcessFailedDialog(activity)
            }
        })
    }

    /**
     * Resolves the string resource and passes the text to the message overload.
     */
    private fun showProgressDialog(context: Context, @StringRes resId: Int): DialogInterface {
        return showProgressDialog(context, context.getString(resId))
    }

    private fun showProgressDialog(context: Context, message: String): DialogInterface {
        val dialog = ProgressDialog(context)
        dialog.setMessage(message)
        dialog.show()
        return dialog
    }

    /**
     * A non-cancelable animated dialog whose colors come from theme attributes, falling back to
     * white and black. It closes itself after 2500 ms and only then runs the callback, so the
     * following refresh starts once the animation is gone.
     */
    private fun showConfirmationDialog(activity: BaseActivity, onDoneCallback: () -> Unit) {
        val dialog = LottieDialog(activity)
            .setAnimation(R.raw.consume_confirmation)
            .setDialogBackground(
                ResourceUtils.getColorByReference(
                    activity,
                    R.attr.quickSettingsCardBackgroundColor,
                    Color.WHITE
                )
            )
            .setDialogHeightPercentage(0.6f)
            .setAutoPlayAnimation(true)
            .setCancelable(false)
            .setTitle(activity.getString(R.string.day_pass_redeemed_dialog_title))
            .setTitleColor(ResourceUtils.getColorByReference(activity, R.attr.listItemTitleColor, Color.BLACK))
        dialog.show()
        activity.runDelayedOnUiThread({
            dialog.dismiss()
            onDoneCallback()
        }, 2500)
    }

    private fun showConsumptionConfirmation(
        activity: BaseActivity,
        callback: () -> Unit
    ) {
        // Confirming closes the dialog before running the callback; canceling only closes it, so
        // nothing is redeemed.
        AlertDialog.Builder(activity)
            .setTitle(R.string.redeem_day_pass_dialog_title)
            .setMessage(R.string.redeem_day_pass_dialog_message)
            .setPositiveButton(R.string.Redeem) { dialog, _ ->
                dialog.dismiss()
                callback()
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showUnauthorizedException(activity: BaseActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.account_not_authorized_dialog_title)
            .setMessage(R.string.account_not_authorized_dialog_message)
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Confirming closes both this dialog and the account dialog passed in, then clears the
     * authentication context.
     */
    private fun showLogOutDialog(activity: BaseActivity, dialogInterface: DialogInterface) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.logout_dialog_title)
            .setMessage(R.string.logout_dialog_message)
            .setPositiveButton(R.string.log_out) { dialog, _ ->
                dialogInterface.dismiss()
                dialog.dismiss()
                authenticationController.clearAuthenticationContext()
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Has only a close button, so the flow stops here until the user starts it again.
     */
    private fun showPurchaseProcessFailedDialog(activity: BaseActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.purchase_error_dialog_title)
            .setMessage(R.string.purchase_error_dialog_message)
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Offers either closing or opening the shop; the shop button closes this dialog before running
     * the callback.
     */
    private fun showNoDayPassesLeftDialog(activity: BaseActivity, onShopClicked: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.no_day_pass_dialog_title)
            .setMessage(R.string.no_day_pass_dialog_message)
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.account_google_shop) { dialog, _ ->
                dialog.dismiss()
                onShopClicked()
            }
            .show()
    }
}
