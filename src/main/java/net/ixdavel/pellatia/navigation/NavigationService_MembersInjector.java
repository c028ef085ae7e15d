/*
 * Fills NavigationService's five @Inject fields when onCreate calls AndroidInjection.inject. Each
 * field has its own Provider, and injectMembers calls get() on every one at injection time, in the
 * order below. The static inject methods assign the service's public fields one at a time, so any
 * single dependency can be set without the others. The fuel provider is injected as a plain
 * FuelInfoProvider; the service itself needs it to also be a broadcast receiver.
 */
package net.ixdavel.pellatia.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.speech.NavigationVoiceMessageHandler;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;

/**
 * Suppresses unchecked and raw-type warnings for this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationService_MembersInjector implements MembersInjector<NavigationService> {
  // One Provider per injected field; none is called until injectMembers runs.
  private final Provider<NavigationNotificationProvider> navigationNotificationProvider;

  private final Provider<NavigationEngine> navigationEngineProvider;

  private final Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  // Feeds the service's fuelRateProvider field, which onCreate registers as a broadcast receiver.
  private final Provider<FuelInfoProvider> fuelRateProvider;

  public NavigationService_MembersInjector(
      Provider<NavigationNotificationProvider> navigationNotificationProvider,
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<FuelInfoProvider> fuelRateProvider) {
    this.navigationNotificationProvider = navigationNotificationProvider;
    this.navigationEngineProvider = navigationEngineProvider;
    this.navigationVoiceMessageHandlerProvider = navigationVoiceMessageHandlerProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.fuelRateProvider = fuelRateProvider;
  }

  // Factory method; it only stores the five Providers and fetches nothing.
  public static MembersInjector<NavigationService> create(
      Provider<NavigationNotificationProvider> navigationNotificationProvider,
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<FuelInfoProvider> fuelRateProvider) {
    return new NavigationService_MembersInjector(navigationNotificationProvider, navigationEngineProvider, navigationVoiceMessageHandlerProvider, navigationStateProvider, fuelRateProvider);
  }

  @Override
  public void injectMembers(NavigationService instance) {
    injectNavigationNotificationProvider(instance, navigationNotificationProvider.get());
    injectNavigationEngine(instance, navigationEngineProvider.get());
    injectNavigationVoiceMessageHandler(instance, navigationVoiceMessageHandlerProvider.get());
    injectNavigationStateProvider(instance, navigationStateProvider.get());
    injectFuelRateProvider(instance, fuelRateProvider.get());
  }

  // Each static setter writes exactly one public field of the service.
  public static void injectNavigationNotificationProvider(NavigationService instance,
      NavigationNotificationProvider navigationNotificationProvider) {
    instance.navigationNotificationProvider = navigationNotificationProvider;
  }

  public static void injectNavigationEngine(NavigationService instance,
      NavigationEngine navigationEngine) {
    instance.navigationEngine = navigationEngine;
  }

  public static void injectNavigationVoiceMessageHandler(NavigationService instance,
      NavigationVoiceMessageHandler navigationVoiceMessageHandler) {
    instance.navigationVoiceMessageHandler = navigationVoiceMessageHandler;
  }

  public static void injectNavigationStateProvider(NavigationService instance,
      NavigationStateProvider navigationStateProvider) {
    instance.navigationStateProvider = navigationStateProvider;
  }

  // Stores the provider as given; any cast to a broadcast receiver happens later in the service.
  public static void injectFuelRateProvider(NavigationService instance,
      FuelInfoProvider fuelRateProvider) {
    instance.fuelRateProvider = fuelRateProvider;
  }
}
