package net.ixdavel.pellatia.login.google.onetab

import android.content.Intent

import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.login.google.AccountData

/**
 * The signIn callback receives either account data or an exception. handleData must receive the
 * activity result of the flow that signIn started.
 */
interface OneTapSignInHandler {

    val signedIn: Boolean

    val accountData: AccountData?

    /**
     * Initiate a new Google One Tap sign in. Cached account data is reused if present.
     */
    fun signIn(activity: BaseActivity, callback: (AccountData?, Exception?) -> Unit)

    /**
     * Response handler for One Tap sign in requests.
     */
    fun handleData(intent: Intent)

    fun signOut()

    /**
     * Each type wraps the underlying cause, so callers can tell failure kinds apart by type.
     */
    class OneTabSignInNotSupportedException(exception: Exception) : Exception(exception)

    class TooManyCanceledAttemptsExceptions(exception: Exception) : Exception(exception)

    class NoGoogleAccountFoundException(exception: Exception) : Exception(exception)

    class SignInCanceledException(exception: Exception) : Exception(exception)
}
