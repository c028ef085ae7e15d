/*
 * Supplies a BuildingExtrusionVisibilityHandler by giving an Android Context, a MapViewProvider
 * and a LocationRepository to BaseMapActivityModule.provideMap3DBuildingDisplayHandler. The three
 * inputs are held as providers and requested only inside get, so creating the factory touches none
 * of them. The module's result passes through a null check on both the instance path and the
 * static path.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.map.BuildingExtrusionVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;

public final class BaseMapActivityModule_ProvideMap3DBuildingDisplayHandlerFactory implements Factory<BuildingExtrusionVisibilityHandler> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MapViewProvider> mapViewProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public BaseMapActivityModule_ProvideMap3DBuildingDisplayHandlerFactory(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mapViewProvider = mapViewProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public BuildingExtrusionVisibilityHandler get() {
    // Each call resolves all three providers again, in order context, map view, location
    // repository, and invokes the module again. If a provider throws, the module method is not
    // reached.
    return provideMap3DBuildingDisplayHandler(module, contextProvider.get(), mapViewProvider.get(), locationRepositoryProvider.get());
  }

  public static BaseMapActivityModule_ProvideMap3DBuildingDisplayHandlerFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // Takes the same four arguments as the constructor, in the same order. It adds nothing beyond
    // construction.
    return new BaseMapActivityModule_ProvideMap3DBuildingDisplayHandlerFactory(module, contextProvider, mapViewProvider, locationRepositoryProvider);
  }

  public static BuildingExtrusionVisibilityHandler provideMap3DBuildingDisplayHandler(
      BaseMapActivityModule module, Context context, MapViewProvider mapViewProvider,
      LocationRepository locationRepository) {
    // A null handler from the module becomes a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideMap3DBuildingDisplayHandler(context, mapViewProvider, locationRepository));
  }
}
