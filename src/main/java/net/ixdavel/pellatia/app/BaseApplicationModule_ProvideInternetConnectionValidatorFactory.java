/*
 * Supplies the multiplatform InternetConnectionValidator, which the module creates from a
 * ContextProvider. get() resolves the ContextProvider, delegates to the static
 * provideInternetConnectionValidator and returns its null-checked result. Nothing is cached, so
 * repeated get() calls repeat the module call.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class BaseApplicationModule_ProvideInternetConnectionValidatorFactory implements Factory<InternetConnectionValidator> {
  private final BaseApplicationModule module;

  /**
   * Read only inside get() and never in the constructor, so building the factory does not resolve
   * a ContextProvider.
   */
  private final Provider<ContextProvider> contextProvider;

  public BaseApplicationModule_ProvideInternetConnectionValidatorFactory(BaseApplicationModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionValidator get() {
    return provideInternetConnectionValidator(module, contextProvider.get());
  }

  public static BaseApplicationModule_ProvideInternetConnectionValidatorFactory create(
      BaseApplicationModule module, Provider<ContextProvider> contextProvider) {
    return new BaseApplicationModule_ProvideInternetConnectionValidatorFactory(module, contextProvider);
  }

  /**
   * A NullPointerException here means the module method returned null.
   */
  public static InternetConnectionValidator provideInternetConnectionValidator(BaseApplicationModule instance,
      ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternetConnectionValidator(contextProvider));
  }
}
