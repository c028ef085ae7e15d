/*
 * Dagger factory producing a GpsAccuracyNotifier.GpsAccuracyListener through ThesisModule's
 * provideLocationAccuracyGrowlHandler, so the bound type is the listener interface, not a concrete
 * handler class. It keeps the module and five providers: growl manager, features repository,
 * accuracy notifier, navigation event handler and context provider. Each get resolves them all and
 * hands them to the static method, which calls the module and rejects a null return.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

/**
 * Consumers inject the listener interface, so the module method chooses which implementation backs
 * it.
 */
public final class ThesisModule_ProvideLocationAccuracyGrowlHandlerFactory implements Factory<GpsAccuracyNotifier.GpsAccuracyListener> {
  private final ThesisModule module;

  private final Provider<GrowlManager> growlManagerProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  /**
   * The notifier comes in as a dependency of the listener, while the notifier's factory in this
   * package takes no listener provider.
   */
  private final Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<ContextProvider> contextProvider;

  public ThesisModule_ProvideLocationAccuracyGrowlHandlerFactory(ThesisModule module,
      Provider<GrowlManager> growlManagerProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.growlManagerProvider = growlManagerProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.gpsAccuracyNotifierProvider = gpsAccuracyNotifierProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsAccuracyNotifier.GpsAccuracyListener get() {
    // All five providers are queried on every call, so two get results share a dependency only if
    // the providers themselves return shared instances.
    return provideLocationAccuracyGrowlHandler(module, growlManagerProvider.get(), featuresRepositoryProvider.get(), gpsAccuracyNotifierProvider.get(), navigationEventHandlerProvider.get(), contextProvider.get());
  }

  public static ThesisModule_ProvideLocationAccuracyGrowlHandlerFactory create(ThesisModule module,
      Provider<GrowlManager> growlManagerProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    // Providers are matched by position, though each has a distinct type, so a swap will not
    // compile.
    return new ThesisModule_ProvideLocationAccuracyGrowlHandlerFactory(module, growlManagerProvider, featuresRepositoryProvider, gpsAccuracyNotifierProvider, navigationEventHandlerProvider, contextProvider);
  }

  public static GpsAccuracyNotifier.GpsAccuracyListener provideLocationAccuracyGrowlHandler(ThesisModule instance,
      GrowlManager growlManager, FeaturesRepository featuresRepository,
      GpsAccuracyNotifier gpsAccuracyNotifier,
      NavigationEventHandler navigationEventHandler, ContextProvider contextProvider) {
    // checkNotNullFromProvides throws when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationAccuracyGrowlHandler(growlManager, featuresRepository, gpsAccuracyNotifier, navigationEventHandler, contextProvider));
  }
}
