/*
 * Produces an InstanceIdProvider by passing a ContextProvider to the module. The ContextProvider
 * is taken from its Provider on each get(), so constructing the factory does not resolve it.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;

public final class BaseApplicationModule_ProvideInstanceIdProviderFactory implements Factory<InstanceIdProvider> {
  private final BaseApplicationModule module;

  /**
   * Named contextProvider but holds a Provider of ContextProvider, so its get() yields the
   * ContextProvider itself.
   */
  private final Provider<ContextProvider> contextProvider;

  public BaseApplicationModule_ProvideInstanceIdProviderFactory(BaseApplicationModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstanceIdProvider get() {
    return provideInstanceIdProvider(module, contextProvider.get());
  }

  public static BaseApplicationModule_ProvideInstanceIdProviderFactory create(BaseApplicationModule module,
      Provider<ContextProvider> contextProvider) {
    return new BaseApplicationModule_ProvideInstanceIdProviderFactory(module, contextProvider);
  }

  /**
   * Fails with NullPointerException when the module returns null, rather than handing null onward.
   */
  public static InstanceIdProvider provideInstanceIdProvider(BaseApplicationModule instance,
      ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstanceIdProvider(contextProvider));
  }
}
