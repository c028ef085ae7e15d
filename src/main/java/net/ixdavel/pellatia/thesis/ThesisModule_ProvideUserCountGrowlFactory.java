/*
 * Dagger factory producing a UserCountGrowlHandler through ThesisModule's provideUserCountGrowl.
 * It holds the module and seven providers: growl manager, navigation event handler, user count
 * repository, current activity provider, context provider, features repository and navigation
 * state provider. Each get resolves all seven in that order and passes them to the static provide
 * method, which calls the module and turns a null result into a NullPointerException. The factory
 * keeps no instance between calls, so every get reaches the module again.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.thesis.usercount.growl.UserCountGrowlHandler;
import net.ixdavel.pellatia.thesis.usercount.repository.UserCountRepository;

public final class ThesisModule_ProvideUserCountGrowlFactory implements Factory<UserCountGrowlHandler> {
  private final ThesisModule module;

  private final Provider<GrowlManager> growlManagerProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<UserCountRepository> userCountRepositoryProvider;

  /**
   * Like contextProvider and navigationStateProvider, this field holds a javax Provider of a type
   * whose own name ends in Provider, so get() yields that provider object, not an activity.
   */
  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  /**
   * The constructor only stores references, and none of the providers is queried until get.
   */
  public ThesisModule_ProvideUserCountGrowlFactory(ThesisModule module,
      Provider<GrowlManager> growlManagerProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<UserCountRepository> userCountRepositoryProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ContextProvider> contextProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    this.module = module;
    this.growlManagerProvider = growlManagerProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.userCountRepositoryProvider = userCountRepositoryProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.contextProvider = contextProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public UserCountGrowlHandler get() {
    // Seven get calls run in argument order before the module is invoked, and if any provider
    // throws, the module method is never reached.
    return provideUserCountGrowl(module, growlManagerProvider.get(), navigationEventHandlerProvider.get(), userCountRepositoryProvider.get(), currentActivityProvider.get(), contextProvider.get(), featuresRepositoryProvider.get(), navigationStateProvider.get());
  }

  public static ThesisModule_ProvideUserCountGrowlFactory create(ThesisModule module,
      Provider<GrowlManager> growlManagerProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<UserCountRepository> userCountRepositoryProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ContextProvider> contextProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    // create forwards every argument unchanged to the constructor, so the order of all seven
    // providers must match it.
    return new ThesisModule_ProvideUserCountGrowlFactory(module, growlManagerProvider, navigationEventHandlerProvider, userCountRepositoryProvider, currentActivityProvider, contextProvider, featuresRepositoryProvider, navigationStateProvider);
  }

  /**
   * Callers holding ready instances can use this static method directly and skip the providers.
   */
  public static UserCountGrowlHandler provideUserCountGrowl(ThesisModule instance,
      GrowlManager growlManager, NavigationEventHandler navigationEventHandler,
      UserCountRepository userCountRepository, CurrentActivityProvider currentActivityProvider,
      ContextProvider contextProvider, FeaturesRepository featuresRepository,
      NavigationStateProvider navigationStateProvider) {
    // checkNotNullFromProvides ensures the returned handler is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCountGrowl(growlManager, navigationEventHandler, userCountRepository, currentActivityProvider, contextProvider, featuresRepository, navigationStateProvider));
  }
}
