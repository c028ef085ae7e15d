/*
 * Runs a Google one-tap sign-in and, once an account is returned, links it to the courier cloud
 * service before reporting the outcome through a callback. signIn hands off to the one-tap
 * handler. A sign-in error goes to the callback and is then shown to the user as a dialog or
 * toast. A returned account goes to linkCourierAccount, which exchanges the account ID and ID
 * token for a one-time token and unlocks the app with it through the activation handler. After
 * linking, account info is refreshed only if no error occurred, then the progress dialog is
 * dismissed and the callback runs on the main thread. The hosting activity must forward result
 * data to onActivityResult.
 */
package net.ixdavel.pellatia.login.google

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import javax.security.auth.login.LoginException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.account.AccountException
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.core.authentication.AuthenticationContext
import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient

class DepotLinkingSignInHelper(
    private val oneTapSignInHandler: OneTapSignInHandler,
    private val activationHandler: ActivationHandler,
    private val courierAccountClient: CourierAccountClient,
    private val accountInfoRepository: AccountInfoRepository
) {

    /**
     * accountData can be set even when error is non-null. In every error path shown here,
     * newUserAccount is false.
     */
    data class SignInResult(
        val accountData: AccountData?,
        val newUserAccount: Boolean,
        val error: Exception?
    )

    fun signIn(activity: BaseActivity, callback: (result: SignInResult) -> Unit) {
        startOneTapSignIn(activity, callback)
    }

    private fun startOneTapSignIn(
        activity: BaseActivity,
        callback: (result: SignInResult) -> Unit
    ) {
        // If the handler passes both accountData and exception as null, neither branch runs, so
        // the callback is never invoked.
        oneTapSignInHandler.signIn(activity) { accountData, exception ->
            if (exception != null) {
                // The callback runs before the error UI, so the caller sees every failure,
                // including exception types that have no dialog below.
                callback(SignInResult(accountData, false, exception))
                handleSignInException(activity, exception)
            } else if (accountData != null) {
                // The dialog stays up until linking finishes and is dismissed below whether or not
                // linking failed.
                val progressDialog = showProgressDialog(
                    R.string.connecting_courier_cloud, activity
                )
                linkCourierAccount(accountData) { newUserAccount, error ->
                    MainScope().launch {
                        // Account info is only refreshed after a successful link
                        if (error == null) {
                            try {
                                // A failed refresh is only reported to analytics. The result still
                                // carries the link outcome, so the sign-in counts as successful.
                                accountInfoRepository.refreshAccountInfo(accountData.id)
                            } catch (error: Exception) {
                                GMAnalytics.postError(LoginException(error.toString()))
                            }
                        }
                        // Dismissing the dialog and invoking the callback are done on the main
                        // thread because they touch UI.
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                            callback(SignInResult(accountData, newUserAccount, error))
                        }
                    }
                }
            }
        }
    }

    private fun linkCourierAccount(
        accountData: AccountData,
        callback: (newUserAccount: Boolean, error: Exception?) -> Unit
    ) {
        // Exceptions thrown while connecting, or while starting the unlock call, are caught below
        // and reported as (false, error).
        MainScope().launch {
            try {
                courierAccountClient.connectUserAccount(
                    accountData.id, accountData.idToken
                ).let { connectUserAccountResponse ->
                    activationHandler.unlockWithCode(
                        connectUserAccountResponse.oneTimeToken,
                        AuthenticationContext.AuthenticationType.STORE_SUBSCRIPTION,
                        object : ActivationHandler.ActivationListener {
                            // newUserAccount comes from the connect response, and it is passed on
                            // only after activation with its one-time token succeeds.
                            override fun onSuccess() {
                                callback.invoke(connectUserAccountResponse.newUserAccount, null)
                            }

                            override fun onError(error: Exception) {
                                GMLog.e(error)
                                GMAnalytics.postError(error)
                                // The activation failure is logged, posted, and passed on with
                                // newUserAccount forced to false.
                                callback.invoke(false, error)
                            }
                        }
                    )
                }
            } catch (error: Exception) {
                GMLog.e(error)
                GMAnalytics.postError(error)
                // A connect failure takes the same path as an activation failure, so the caller
                // cannot tell which step failed from the flag alone.
                callback.invoke(false, error)
            }
        }
    }

    private fun showProgressDialog(
        @StringRes messageResId: Int, context: Context
    ): DialogInterface {
        // Resolves the string resource against the given context, then delegates to the String
        // overload.
        return showProgressDialog(context.getString(messageResId), context)
    }

    private fun showProgressDialog(message: String, context: Context): DialogInterface {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(message)
        progressDialog.show()
        return progressDialog
    }

    /**
     * Passes result data from the hosting activity to the same one-tap handler that
     * startOneTapSignIn used.
     */
    fun onActivityResult(data: Intent) {
        oneTapSignInHandler.handleData(data)
    }

    private fun handleSignInException(activity: BaseActivity, exception: java.lang.Exception) {
        GMLog.e(exception.toString())
        GMAnalytics.postError(AccountException(exception))
        // Each exception is logged and posted before this check. Types not listed here get no
        // dialog or toast.
        when (exception) {
            is OneTapSignInHandler.OneTabSignInNotSupportedException -> {
                showOneTabLoginNotSupported(activity)
            }

            is OneTapSignInHandler.TooManyCanceledAttemptsExceptions -> {
                showTooManyCanceledSignInAttemptsDialog(activity)
            }

            is OneTapSignInHandler.NoGoogleAccountFoundException -> {
                showGoogleAccountMissingDialog(activity)
            }

            is OneTapSignInHandler.SignInCanceledException -> {
                // Cancellation gets a toast and an analytics event rather than a blocking dialog.
                GMAnalytics.postEvent("Login", "Sign in with Google canceled")
                PellatiaToast.show(R.string.account_sign_in_canceled)
            }
        }
    }

    /**
     * The three dialog methods share one pattern: post an analytics event, then show a title, a
     * message and a single Close button that only dismisses.
     */
    private fun showGoogleAccountMissingDialog(activity: BaseActivity) {
        GMAnalytics.postEvent("Login", "Showing no Google Account available")
        AlertDialog.Builder(activity)
            .setTitle(R.string.log_in_missing_google_account_dialog_title)
            .setMessage(R.string.log_in_missing_google_account_dialog_message)
            .setNegativeButton(
                net.ixdavel.pellatia.core.common.R.string.close
            ) { dialogInterface, _ -> dialogInterface.dismiss() }.show()
    }

    private fun showOneTabLoginNotSupported(activity: BaseActivity) {
        GMAnalytics.postEvent("Login", "Showing One Tab sign-in not supported")
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.log_in_missing_services_dialog_title))
            .setMessage(activity.getString(R.string.log_in_missing_services_dialog_message))
            .setNegativeButton(
                net.ixdavel.pellatia.core.common.R.string.close
            ) { dialogInterface, _ -> dialogInterface.dismiss() }.show()
    }

    private fun showTooManyCanceledSignInAttemptsDialog(activity: BaseActivity) {
        GMAnalytics.postEvent("Login", "Showing Too many canceled logins")
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.too_many_logins_dialog_title))
            .setMessage(activity.getString(R.string.too_many_logins_dialog_message))
            .setNegativeButton(
                net.ixdavel.pellatia.core.common.R.string.close
            ) { dialogInterface, _ -> dialogInterface.dismiss() }.show()
    }
}
