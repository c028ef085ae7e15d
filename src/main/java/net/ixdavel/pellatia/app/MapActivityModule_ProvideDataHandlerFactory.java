/*
 * Lets the component obtain the geo-intent data handler through Dagger's Factory interface. It
 * keeps the module and four providers, and on get() pulls one value from each provider and passes
 * them to MapActivityModule.provideDataHandler. The static create method builds the factory from
 * the same inputs. The static proxy runs the module method and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.intent.GeoIntentConsumer;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.tour.creation.TourCreator;

public final class MapActivityModule_ProvideDataHandlerFactory implements Factory<GeoIntentConsumer.DataHandler> {
  private final MapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<TourCreator> tourCreatorProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  public MapActivityModule_ProvideDataHandlerFactory(
      MapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<TourCreator> tourCreatorProvider,
      Provider<CameraHandler> cameraHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.tourCreatorProvider = tourCreatorProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
  }

  @Override
  public GeoIntentConsumer.DataHandler get() {
    return provideDataHandler(
        module,
        contextProvider.get(),
        tourRepositoryProvider.get(),
        tourCreatorProvider.get(),
        cameraHandlerProvider.get());
  }

  /**
   * Takes providers, not instances, so no dependency is resolved until get() is called.
   */
  public static MapActivityModule_ProvideDataHandlerFactory create(
      MapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<TourCreator> tourCreatorProvider,
      Provider<CameraHandler> cameraHandlerProvider) {
    return new MapActivityModule_ProvideDataHandlerFactory(
        module,
        contextProvider,
        tourRepositoryProvider,
        tourCreatorProvider,
        cameraHandlerProvider);
  }

  /** Proxies {@link MapActivityModule#provideDataHandler(ContextProvider, TourRepository, TourCreator, CameraHandler)}. */
  public static GeoIntentConsumer.DataHandler provideDataHandler(
      MapActivityModule instance,
      ContextProvider contextProvider,
      TourRepository tourRepository,
      TourCreator tourCreator,
      CameraHandler cameraHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since this binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDataHandler(
            contextProvider, tourRepository, tourCreator, cameraHandler));
  }
}
