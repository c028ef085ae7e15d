/*
 * Builds the DepotLinkingSignInHelper on request. It stores Providers for the one-tap handler, the
 * activation handler, the account info repository and the account client. get() resolves each one
 * and passes the values to LoginModule.provideSignInHelper, whose result is checked for null
 * before it is returned.
 */
package net.ixdavel.pellatia.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.login.google.DepotLinkingSignInHelper;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;

public final class LoginModule_ProvideSignInHelperFactory implements Factory<DepotLinkingSignInHelper> {
    private final LoginModule module;

    private final Provider<OneTapSignInHandler> oneTapSignInHandlerProvider;

    private final Provider<ActivationHandler> activationHandlerProvider;

    private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

    private final Provider<CourierAccountClient> courierAccountClientProvider;

    /**
     * The constructor only keeps the four Providers and the module. None of the dependencies is
     * created when this factory is built.
     */
    public LoginModule_ProvideSignInHelperFactory(LoginModule module,
            Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
            Provider<ActivationHandler> activationHandlerProvider,
            Provider<AccountInfoRepository> accountInfoRepositoryProvider,
            Provider<CourierAccountClient> courierAccountClientProvider) {
        this.module = module;
        this.oneTapSignInHandlerProvider = oneTapSignInHandlerProvider;
        this.activationHandlerProvider = activationHandlerProvider;
        this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
        this.courierAccountClientProvider = courierAccountClientProvider;
    }

    @Override
    public DepotLinkingSignInHelper get() {
        // Arguments are resolved left to right: one-tap handler, activation handler, account
        // repository, account client. Each get() call resolves all four again and calls the module
        // method once.
        return provideSignInHelper(module, oneTapSignInHandlerProvider.get(), activationHandlerProvider.get(), accountInfoRepositoryProvider.get(), courierAccountClientProvider.get());
    }

    /**
     * The static create takes the same arguments as the constructor and returns a new factory each
     * time it is called.
     */
    public static LoginModule_ProvideSignInHelperFactory create(LoginModule module,
            Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
            Provider<ActivationHandler> activationHandlerProvider,
            Provider<AccountInfoRepository> accountInfoRepositoryProvider,
            Provider<CourierAccountClient> courierAccountClientProvider) {
        return new LoginModule_ProvideSignInHelperFactory(module, oneTapSignInHandlerProvider, activationHandlerProvider, accountInfoRepositoryProvider, courierAccountClientProvider);
    }

    /**
     * This static method can be called directly, without a factory, when the four dependencies are
     * already at hand.
     */
    public static DepotLinkingSignInHelper provideSignInHelper(LoginModule instance,
            OneTapSignInHandler oneTapSignInHandler, ActivationHandler activationHandler,
            AccountInfoRepository accountInfoRepository, CourierAccountClient courierAccountClient) {
        // checkNotNullFromProvides throws if the module returns null, so a null sign-in helper is
        // never handed on.
        return Preconditions.checkNotNullFromProvides(instance.provideSignInHelper(oneTapSignInHandler, activationHandler, accountInfoRepository, courierAccountClient));
    }
}
