/*
 * Provides the Google sign-in pieces to the Hilt graph as singletons, so the activity and any
 * other injection site share one DepotLinkingSignInHelper and one OneTapSignInHandler. The helper
 * is built from the one-tap handler this module provides, together with the activation handler,
 * account client and account repository.
 */
package net.ixdavel.pellatia.login

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler
import net.ixdavel.pellatia.login.google.DepotLinkingSignInHelper
import net.ixdavel.pellatia.login.google.onetab.GoogleOneTapSignInHandler
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient

@Module
class LoginModule {

    @Singleton
    @Provides
    fun provideSignInHelper(
        oneTapSignInHandler: OneTapSignInHandler,
        activationHandler: ActivationHandler,
        accountInfoRepository: AccountInfoRepository,
        courierAccountClient: CourierAccountClient
    ): DepotLinkingSignInHelper {
        // The constructor takes courierAccountClient before accountInfoRepository, the reverse of
        // this method's parameter order.
        return DepotLinkingSignInHelper(
            oneTapSignInHandler,
            activationHandler,
            courierAccountClient,
            accountInfoRepository
        )
    }

    @Singleton
    @Provides
    fun provideOneTapSignInHandler(contextProvider: ContextProvider): OneTapSignInHandler {
        // Built with the application context from ContextProvider instead of an activity, so the
        // singleton does not hold a screen's context.
        return GoogleOneTapSignInHandler(
            contextProvider.applicationContext,
            "YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com"
        )
    }
}
