/*
 * Supplies an UpdateRateProvider by resolving a ContextProvider and passing it to
 * NavigationModule.provideUpdateRateProvider. Each get() does this anew and keeps nothing.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class NavigationModule_ProvideUpdateRateProviderFactory
    implements Factory<UpdateRateProvider> {
  private final NavigationModule module;

  private final Provider<ContextProvider> contextProvider;

  public NavigationModule_ProvideUpdateRateProviderFactory(
      NavigationModule module, Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateRateProvider get() {
    // The ContextProvider is taken from its Provider at call time, so construction of this factory
    // never touches it.
    return provideUpdateRateProvider(module, contextProvider.get());
  }

  public static NavigationModule_ProvideUpdateRateProviderFactory create(
      NavigationModule module, Provider<ContextProvider> contextProvider) {
    return new NavigationModule_ProvideUpdateRateProviderFactory(module, contextProvider);
  }

  /**
   * Static variant for callers that already hold a ContextProvider.
   */
  public static UpdateRateProvider provideUpdateRateProvider(
      NavigationModule instance, ContextProvider contextProvider) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUpdateRateProvider(contextProvider));
  }
}
