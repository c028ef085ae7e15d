/*
 * Supplies a PlaceSearchEntryProvider built by
 * BaseMapActivityModule.providePlaceSearchEntryProvider from a PlaceDataSource. get() resolves the
 * data source through its provider and delegates to the static helper, whose null check throws a
 * NullPointerException on a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.ui.PlaceSearchEntryProvider;

public final class BaseMapActivityModule_ProvidePlaceSearchEntryProviderFactory implements Factory<PlaceSearchEntryProvider> {
  private final BaseMapActivityModule module;

  /**
   * Resolving it yields the PlaceDataSource the module receives; the same name is reused for the
   * helper's parameter.
   */
  private final Provider<PlaceDataSource> autoCompletePlaceProvider;

  public BaseMapActivityModule_ProvidePlaceSearchEntryProviderFactory(
      BaseMapActivityModule module,
      Provider<PlaceDataSource> autoCompletePlaceProvider) {
    this.module = module;
    this.autoCompletePlaceProvider = autoCompletePlaceProvider;
  }

  @Override
  public PlaceSearchEntryProvider get() {
    // Resolved per call, so no PlaceDataSource is requested until an entry provider is actually
    // needed.
    return providePlaceSearchEntryProvider(module, autoCompletePlaceProvider.get());
  }

  public static BaseMapActivityModule_ProvidePlaceSearchEntryProviderFactory create(
      BaseMapActivityModule module,
      Provider<PlaceDataSource> autoCompletePlaceProvider) {
    return new BaseMapActivityModule_ProvidePlaceSearchEntryProviderFactory(module, autoCompletePlaceProvider);
  }

  public static PlaceSearchEntryProvider providePlaceSearchEntryProvider(
      BaseMapActivityModule instance, PlaceDataSource autoCompletePlaceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaceSearchEntryProvider(autoCompletePlaceProvider));
  }
}
