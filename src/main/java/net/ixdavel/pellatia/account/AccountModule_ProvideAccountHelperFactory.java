/*
 * Supplies AccountHelper to the Dagger graph. get() pulls one value from each of the three
 * providers at call time and passes them, with the module, to the static provideAccountHelper.
 * That method calls the module's method of the same name and rejects a null result.
 */
package net.ixdavel.pellatia.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.account.enterprise.EnterpriseAccountHandler;
import net.ixdavel.pellatia.account.google.GoogleAccountHandler;
import net.ixdavel.pellatia.security.AuthenticationController;

/**
 * Dagger factory that builds the AccountHelper from the authentication controller and both
 * account handlers.
 */
public final class AccountModule_ProvideAccountHelperFactory implements Factory<AccountHelper> {
  /**
   * This module instance is the one whose provideAccountHelper actually builds the helper.
   */
  private final AccountModule module;

  /**
   * The providers are stored unresolved and read only in get(), so each call asks them again.
   * Whether that yields a shared or a fresh dependency depends on each provider.
   */
  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<GoogleAccountHandler> googleAccountHandlerProvider;

  private final Provider<EnterpriseAccountHandler> enterpriseAccountHandlerProvider;

  public AccountModule_ProvideAccountHelperFactory(AccountModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<GoogleAccountHandler> googleAccountHandlerProvider,
      Provider<EnterpriseAccountHandler> enterpriseAccountHandlerProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.googleAccountHandlerProvider = googleAccountHandlerProvider;
    this.enterpriseAccountHandlerProvider = enterpriseAccountHandlerProvider;
  }

  @Override
  public AccountHelper get() {
    // Arguments follow the module method's parameter order: authentication controller, Google
    // handler, enterprise handler.
    return provideAccountHelper(module, authenticationControllerProvider.get(), googleAccountHandlerProvider.get(), enterpriseAccountHandlerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments.
   */
  public static AccountModule_ProvideAccountHelperFactory create(AccountModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<GoogleAccountHandler> googleAccountHandlerProvider,
      Provider<EnterpriseAccountHandler> enterpriseAccountHandlerProvider) {
    return new AccountModule_ProvideAccountHelperFactory(module, authenticationControllerProvider, googleAccountHandlerProvider, enterpriseAccountHandlerProvider);
  }

  public static AccountHelper provideAccountHelper(AccountModule instance,
      AuthenticationController authenticationController, GoogleAccountHandler googleAccountHandler,
      EnterpriseAccountHandler enterpriseAccountHandler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountHelper(authenticationController, googleAccountHandler, enterpriseAccountHandler));
  }
}
