/*
 * Dagger factory that supplies a MapFeedbackController built by the module from an
 * IMapFeedbackClient and a MapFeedbackItemStorage. Each get call fetches both from their providers
 * again and passes them through the static provide method, so this class holds no built controller
 * between calls.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.map.MapFeedbackController;
import net.ixdavel.pellatia.feedback.map.MapFeedbackItemStorage;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;

public final class FeedbackModule_ProvideMapFeedbackControllerFactory implements Factory<MapFeedbackController> {
  private final FeedbackModule module;

  private final Provider<IMapFeedbackClient> mapFeedbackClientProvider;

  private final Provider<MapFeedbackItemStorage> mapFeedbackItemStorageProvider;

  public FeedbackModule_ProvideMapFeedbackControllerFactory(FeedbackModule module,
      Provider<IMapFeedbackClient> mapFeedbackClientProvider,
      Provider<MapFeedbackItemStorage> mapFeedbackItemStorageProvider) {
    this.module = module;
    this.mapFeedbackClientProvider = mapFeedbackClientProvider;
    this.mapFeedbackItemStorageProvider = mapFeedbackItemStorageProvider;
  }

  @Override
  public MapFeedbackController get() {
    // Arguments are evaluated left to right, so the client provider is called before the storage
    // provider.
    return provideMapFeedbackController(module, mapFeedbackClientProvider.get(), mapFeedbackItemStorageProvider.get());
  }

  /**
   * Static creation point that does the same as the constructor.
   */
  public static FeedbackModule_ProvideMapFeedbackControllerFactory create(FeedbackModule module,
      Provider<IMapFeedbackClient> mapFeedbackClientProvider,
      Provider<MapFeedbackItemStorage> mapFeedbackItemStorageProvider) {
    return new FeedbackModule_ProvideMapFeedbackControllerFactory(module, mapFeedbackClientProvider, mapFeedbackItemStorageProvider);
  }

  /**
   * Can be used without a factory instance, and throws instead of returning null when the module
   * method returns null.
   */
  public static MapFeedbackController provideMapFeedbackController(FeedbackModule instance,
      IMapFeedbackClient mapFeedbackClient, MapFeedbackItemStorage mapFeedbackItemStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapFeedbackController(mapFeedbackClient, mapFeedbackItemStorage));
  }
}
