/*
 * Dagger module that wires the account layer. It builds the helper from the authentication
 * controller and both account handlers, and builds each handler from its own dependencies. The
 * helper and the enterprise handler are singletons. The Google handler has no scope, so each
 * injection creates a new one, though the singleton helper keeps the instance it received.
 */
package net.ixdavel.pellatia.account

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.pellatia.account.enterprise.EnterpriseAccountHandler
import net.ixdavel.pellatia.account.google.GoogleAccountHandler
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler
import net.ixdavel.pellatia.security.AuthenticationController

@Module
class AccountModule {

    /**
     * The argument order differs from this parameter list: the constructor takes the enterprise
     * handler before the Google handler.
     */
    @Provides
    @Singleton
    fun provideAccountHelper(
        authenticationController: AuthenticationController,
        googleAccountHandler: GoogleAccountHandler,
        enterpriseAccountHandler: EnterpriseAccountHandler
    ): AccountHelper = AccountHelper(authenticationController, enterpriseAccountHandler, googleAccountHandler)

    @Provides
    fun provideGoogleAccountFragmentHandler(
        authenticationController: AuthenticationController,
        billingHandler: BillingHandler,
        courierAccountClient: CourierAccountClient,
        accountInfoRepository: AccountInfoRepository,
        oneTapSignInHandler: OneTapSignInHandler,
        helpCenterHandler: HelpCenterHandler
    ): GoogleAccountHandler = GoogleAccountHandler(
        authenticationController,
        billingHandler,
        courierAccountClient,
        accountInfoRepository,
        oneTapSignInHandler,
        helpCenterHandler
    )

    /**
     * The enterprise handler looks up its activity through ContextProvider each time it is used,
     * so it holds no screen reference of its own.
     */
    @Provides
    @Singleton
    fun provideEnterpriseAccountHandler(
        contextProvider: ContextProvider,
        authenticationController: AuthenticationController
    ): EnterpriseAccountHandler =
            EnterpriseAccountHandler(contextProvider, authenticationController)

}
