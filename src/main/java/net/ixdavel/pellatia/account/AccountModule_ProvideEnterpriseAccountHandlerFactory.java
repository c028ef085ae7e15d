/*
 * Supplies EnterpriseAccountHandler to the Dagger graph. get() reads the context and
 * authentication providers at call time and hands both, with the module, to the static
 * provideEnterpriseAccountHandler. That method forwards them to the module and rejects a null
 * result.
 */
package net.ixdavel.pellatia.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.account.enterprise.EnterpriseAccountHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.security.AuthenticationController;

/**
 * Dagger factory that builds the EnterpriseAccountHandler from the context provider and the
 * authentication controller.
 */
public final class AccountModule_ProvideEnterpriseAccountHandlerFactory implements Factory<EnterpriseAccountHandler> {
  private final AccountModule module;

  /**
   * Despite the field name, this holds a Provider whose get() returns a ContextProvider.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * This provider is read again on every get() call; any sharing comes from its own scoping.
   */
  private final Provider<AuthenticationController> authenticationControllerProvider;

  public AccountModule_ProvideEnterpriseAccountHandlerFactory(AccountModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AuthenticationController> authenticationControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
  }

  @Override
  public EnterpriseAccountHandler get() {
    // Both providers are read on every call, in the module method's parameter order.
    return provideEnterpriseAccountHandler(module, contextProvider.get(), authenticationControllerProvider.get());
  }

  public static AccountModule_ProvideEnterpriseAccountHandlerFactory create(AccountModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AuthenticationController> authenticationControllerProvider) {
    // Static counterpart of the constructor with identical arguments.
    return new AccountModule_ProvideEnterpriseAccountHandlerFactory(module, contextProvider, authenticationControllerProvider);
  }

  public static EnterpriseAccountHandler provideEnterpriseAccountHandler(AccountModule instance,
      ContextProvider contextProvider, AuthenticationController authenticationController) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // handler never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideEnterpriseAccountHandler(contextProvider, authenticationController));
  }
}
