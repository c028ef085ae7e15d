/*
 * Dagger factory that produces a PlaceProvider. On each get() it takes an
 * AutoCompletePlaceProvider from its provider and passes it to
 * PlaceProviderModule.providePlaceProvider. The returned value is checked against null before it
 * is handed out. get() stores nothing, so every call asks the provider again and calls the module
 * again. The static create and provider methods give a component the two ways to reach the same
 * module call.
 */
package net.ixdavel.pellatia.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceProvider;

public final class PlaceProviderModule_ProvidePlaceProviderFactory implements Factory<PlaceProvider> {
  private final PlaceProviderModule module;

  private final Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider;

  public PlaceProviderModule_ProvidePlaceProviderFactory(PlaceProviderModule module,
      Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider) {
    this.module = module;
    this.autoCompletePlaceProvider = autoCompletePlaceProvider;
  }

  @Override
  public PlaceProvider get() {
    // The dependency is fetched per call, so any scoping of the AutoCompletePlaceProvider binding
    // decides whether it is shared.
    return providePlaceProvider(module, autoCompletePlaceProvider.get());
  }

  public static PlaceProviderModule_ProvidePlaceProviderFactory create(PlaceProviderModule module,
      Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider) {
    return new PlaceProviderModule_ProvidePlaceProviderFactory(module, autoCompletePlaceProvider);
  }

  public static PlaceProvider providePlaceProvider(PlaceProviderModule instance,
      AutoCompletePlaceProvider autoCompletePlaceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaceProvider(autoCompletePlaceProvider));
  }
}
