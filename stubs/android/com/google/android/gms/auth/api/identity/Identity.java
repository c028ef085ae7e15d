// Stand-in for Google Identity's entry point (play-services-auth), whose One Tap client needs Play services. Its client
// offers the Google accounts that android.accounts.AccountManager holds (type "com.google"): beginSignIn answers a
// PendingIntent that carries the first account; the result intent handed back to getSignInCredentialFromIntent gives
// that account's credential, with an ID token naming the account and the requested server client id.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public final class Identity {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.identity.SIGN_IN";
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_AUDIENCE = "audience";

    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new AccountManagerSignInClient(context.getApplicationContext());
    }

    private static final class AccountManagerSignInClient implements SignInClient {
        private final Context context;

        AccountManagerSignInClient(Context context) {
            this.context = context;
        }

        /**
         * Of the request, only the server client id is read; options such as filtering by
         * authorized accounts or a nonce are ignored, unlike the library.
         */
        @Override
        public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length == 0) {
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")));
            }
            Intent intent = new Intent(ACTION_SIGN_IN)
                    .setPackage(context.getPackageName())
                    .putExtra(EXTRA_ACCOUNT, accounts[0].name)
                    .putExtra(EXTRA_AUDIENCE, request.getGoogleIdTokenRequestOptions().getServerClientId());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 77, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return Tasks.forResult(new BeginSignInResult(pendingIntent));
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
            if (name == null) {
                throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign in canceled."));
            }
            String claims = "{\"iss\":\"accounts.google.com\",\"sub\":\"" + name + "\",\"email\":\"" + name
                    + "\",\"aud\":\"" + data.getStringExtra(EXTRA_AUDIENCE) + "\"}";
            // The ID token is an unsigned JWT with algorithm "none", while Google issues signed
            // tokens that servers verify.
            String idToken = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + "."
                    + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
            String displayName = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
            return new SignInCredential(name, displayName, displayName, null, null, null, idToken, null, null);
        }

        /**
         * Nothing is cleared here, unlike the library, whose sign-out resets the saved One Tap
         * sign-in state.
         */
        @Override
        public Task<Void> signOut() {
            return Tasks.forResult(null);
        }
    }
}
