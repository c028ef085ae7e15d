// Stand-in for Google Identity's One Tap SignInClient (play-services-auth), which needs Play services: the members the
// app calls, served by Identity's stand-in client from the device's Google accounts (android.accounts.AccountManager).
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest signInRequest);

    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<Void> signOut();
}
