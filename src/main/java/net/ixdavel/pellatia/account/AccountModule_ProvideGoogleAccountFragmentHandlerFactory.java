/*
 * Supplies GoogleAccountHandler to the Dagger graph from six dependencies. get() reads each
 * provider at call time and hands the values, with the module, to the static
 * provideGoogleAccountFragmentHandler. That method calls the module's method of the same name and
 * rejects null. The static method also lets callers build a handler from already resolved
 * instances, without going through providers.
 */
package net.ixdavel.pellatia.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.account.google.GoogleAccountHandler;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;
import net.ixdavel.pellatia.security.AuthenticationController;

/**
 * Dagger factory for the unscoped GoogleAccountHandler: every get() builds a new handler.
 */
public final class AccountModule_ProvideGoogleAccountFragmentHandlerFactory implements Factory<GoogleAccountHandler> {
  /**
   * This module is held for every get() call, since its provideGoogleAccountFragmentHandler does
   * the actual construction.
   */
  private final AccountModule module;

  /**
   * The six providers are kept unresolved, and each get() queries all of them again. Whether a
   * dependency is shared between handlers therefore depends on how each provider is scoped.
   */
  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<CourierAccountClient> courierAccountClientProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<OneTapSignInHandler> oneTapSignInHandlerProvider;

  private final Provider<HelpCenterHandler> helpCenterHandlerProvider;

  /**
   * All arguments are stored as given; the constructor makes no null checks.
   */
  public AccountModule_ProvideGoogleAccountFragmentHandlerFactory(AccountModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<CourierAccountClient> courierAccountClientProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
      Provider<HelpCenterHandler> helpCenterHandlerProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.billingHandlerProvider = billingHandlerProvider;
    this.courierAccountClientProvider = courierAccountClientProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.oneTapSignInHandlerProvider = oneTapSignInHandlerProvider;
    this.helpCenterHandlerProvider = helpCenterHandlerProvider;
  }

  @Override
  public GoogleAccountHandler get() {
    // Java evaluates arguments left to right, so the authentication controller provider is queried
    // first and the help center provider last. This order matches the module method's parameters.
    return provideGoogleAccountFragmentHandler(module, authenticationControllerProvider.get(), billingHandlerProvider.get(), courierAccountClientProvider.get(), accountInfoRepositoryProvider.get(), oneTapSignInHandlerProvider.get(), helpCenterHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters.
   */
  public static AccountModule_ProvideGoogleAccountFragmentHandlerFactory create(
      AccountModule module, Provider<AuthenticationController> authenticationControllerProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<CourierAccountClient> courierAccountClientProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
      Provider<HelpCenterHandler> helpCenterHandlerProvider) {
    return new AccountModule_ProvideGoogleAccountFragmentHandlerFactory(module, authenticationControllerProvider, billingHandlerProvider, courierAccountClientProvider, accountInfoRepositoryProvider, oneTapSignInHandlerProvider, helpCenterHandlerProvider);
  }

  /**
   * Callable directly with resolved instances; it passes them unchanged to the module method.
   */
  public static GoogleAccountHandler provideGoogleAccountFragmentHandler(AccountModule instance,
      AuthenticationController authenticationController, BillingHandler billingHandler,
      CourierAccountClient courierAccountClient, AccountInfoRepository accountInfoRepository,
      OneTapSignInHandler oneTapSignInHandler, HelpCenterHandler helpCenterHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAccountFragmentHandler(authenticationController, billingHandler, courierAccountClient, accountInfoRepository, oneTapSignInHandler, helpCenterHandler));
  }
}
