/*
 * Runs Google One Tap sign-in and keeps the resulting account data in PersistenceManager under
 * ACCOUNT_DATA, which is what signedIn and accountData read. signIn returns stored data at once;
 * otherwise it shows a progress dialog, keeps the callback and starts beginSignIn, whose success
 * listener launches the One Tap UI from the activity. The activity then hands the result Intent to
 * handleData, which builds AccountData, persists it and reports it, or reports a converted
 * exception. Cancelling the progress dialog clears the callback, so later results are dropped.
 */
package net.ixdavel.pellatia.login.google.onetab

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.login.google.AccountData
import net.ixdavel.pellatia.login.google.AccountInfoProvider
import net.ixdavel.pellatia.persistence.PersistenceManager

/**
 * Allows to sign in and sign out of Google accounts using the GoogleOneTap API.
 */
class GoogleOneTapSignInHandler(
    context: Context,
    private val serverClientId: String
) : OneTapSignInHandler, AccountInfoProvider {

    companion object {
        const val ACCOUNT_DATA = "account-data"
    }

    /**
     * Set on each signIn that reaches the network and cleared only when the progress dialog is
     * cancelled; results arriving while it is null are dropped.
     */
    private var callback: ((AccountData?, Exception?) -> Unit)? = null

    private var cachedAccountData: AccountData? = null

    private var oneTapClient: SignInClient = Identity.getSignInClient(context)
    /**
     * Progress dialog of the latest signIn, closed on failure, once the One Tap UI is launched,
     * and in handleData.
     */
    private var dialog: DialogInterface? = null

    override val signedIn: Boolean
        get() = accountData != null

    /**
     * Reads persistence on every access, so signedIn turns false as soon as signOut deletes the
     * item.
     */
    override val accountData: AccountData?
        get() = PersistenceManager.loadItem(ACCOUNT_DATA) as AccountData?

    private fun setAccountData(value: AccountData?) {
        cachedAccountData = value
        if (value != null) {
            PersistenceManager.storeItem(value,
                ACCOUNT_DATA
            )
        } else {
            PersistenceManager.deleteItem(ACCOUNT_DATA)
        }
    }

    override fun signIn(activity: BaseActivity, callback: (AccountData?, Exception?) -> Unit) {
        val accountData = accountData
        // Stored data short-circuits the flow: no dialog is shown and the callback runs
        // synchronously with that data.
        if (accountData != null) {
            GMLog.d("Already signed in -> reusing cached data")
            callback(accountData, null)
            return
        }

        GMLog.d("Start sign in")
        dialog =
            ProgressDialog(activity).apply {
                setMessage(activity.getString(R.string.account_initiating_sing_in))
                setOnCancelListener {
                    GMLog.d("Canceled sign in")
                    // With the callback cleared, SignInResultListener skips launching the UI and
                    // handleData reports nothing.
                    this@GoogleOneTapSignInHandler.callback = null
                }
                show()
            }

        this.callback = callback

        val signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(serverClientId)
                    // Show all accounts, not only those previously used to sign in.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            // Automatically sign in when exactly one credential is retrieved.
            .setAutoSelectEnabled(true)
            .build()

        // beginSignIn failures close the dialog and pass through convertException before reaching
        // the callback.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(SignInResultListener(activity))
            .addOnFailureListener {
                dialog?.dismiss()
                this.callback?.invoke(null, convertException(it))
            }
    }

    private inner class SignInResultListener(private val activity: BaseActivity) : (BeginSignInResult) -> Unit {
        override fun invoke(result: BeginSignInResult) {
            try {
                // A null callback means the sign-in was cancelled, so the UI is not started; the
                // finally block still closes the dialog.
                if (callback != null) {
                    GMLog.d("Starting One Tap UI...")
                    // The result comes back to the activity, which forwards its Intent to
                    // handleData.
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, 77, null, 0, 0, 0, null
                    )
                }
            } catch (e: Exception) {
                callback?.invoke(null, e)
            } finally {
                dialog?.dismiss()
            }
        }
    }

    override fun handleData(intent: Intent) {
        try {
            try {
                // Throws an ApiException when the Intent holds no credential, for example after
                // the user dismisses the UI; the catch below converts it.
                val googleCredential = oneTapClient.getSignInCredentialFromIntent(intent)
                val idToken = googleCredential.googleIdToken
                // A credential without an ID token reports an error to the callback.
                if (idToken != null) {
                    // Got an ID token from Google.
                    val id = googleCredential.id
                    val displayName = googleCredential.displayName
                    val profilePicture = googleCredential.profilePictureUri?.toString()
                    val accountData =
                        AccountData(id, idToken, displayName, profilePicture)
                    // The data is persisted before the callback runs, so accountData is already
                    // set inside the callback.
                    setAccountData(accountData)
                    callback?.invoke(accountData, null)
                } else {
                    callback?.invoke(null, IllegalStateException("Credential has no ID token"))
                }
            } catch (e: Exception) {
                GMLog.e(e)
                callback?.invoke(null, convertException(e))
            }
        } finally {
            // Runs on every path, so the progress dialog is closed once a response is handled.
            dialog?.dismiss()
        }
    }

    /**
     * Maps platform exceptions to OneTapSignInHandler's typed exceptions so callers can branch on
     * type. Order matters: the two status-text checks run before the CANCELED status-code check,
     * so a canceled status whose text mentions too many canceled attempts becomes
     * TooManyCanceledAttemptsExceptions. An ApiException matching none of them is returned
     * unchanged.
     */
    private fun convertException(exception: Exception): Exception {
        return when (exception) {
            is UnsupportedOperationException -> {
                OneTapSignInHandler.OneTabSignInNotSupportedException(exception)
            }
            is ApiException -> {
                GMLog.d("status: ${exception.status} statusCode: ${exception.statusCode} message: ${exception.localizedMessage ?: exception.message}")
                when {
                    // Matching is done on the status's toString text, so these two checks depend
                    // on the exact message wording.
                    exception.status.toString().contains("too many canceled") -> {
                        OneTapSignInHandler.TooManyCanceledAttemptsExceptions(exception)
                    }
                    exception.status.toString().contains("Cannot find a matching credential") -> {
                        OneTapSignInHandler.NoGoogleAccountFoundException(exception)
                    }
                    exception.status.statusCode == CommonStatusCodes.CANCELED -> {
                        OneTapSignInHandler.SignInCanceledException(
                                exception
                        )
                    }
                    else -> exception
                }
            }
            else -> {
                exception
            }
        }
    }

    override fun signOut() {
        // Local data is cleared first, so signedIn is already false before the client sign-out
        // completes.
        setAccountData(null)
        oneTapClient.signOut()
    }
}
