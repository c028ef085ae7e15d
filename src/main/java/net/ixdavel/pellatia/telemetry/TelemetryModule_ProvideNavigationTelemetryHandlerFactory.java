/*
 * Supplies the navigation telemetry handler on request by resolving its controller and navigation
 * SDK dependencies and delegating to the module's provider method.
 */
package net.ixdavel.pellatia.telemetry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.telemetry.infrastructure.TelemetryController;

public final class TelemetryModule_ProvideNavigationTelemetryHandlerFactory implements
    Factory<NavigationTelemetryHandler> {

  /**
   * The module instance whose provider method does the actual construction and listener
   * registration.
   */
  private final TelemetryModule module;

  private final Provider<TelemetryController> telemetryControllerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public TelemetryModule_ProvideNavigationTelemetryHandlerFactory(TelemetryModule module,
      Provider<TelemetryController> telemetryControllerProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.telemetryControllerProvider = telemetryControllerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public NavigationTelemetryHandler get() {
    // Both providers are queried anew on every call and the module method runs again, so this
    // factory caches nothing itself.
    return provideNavigationTelemetryHandler(module, telemetryControllerProvider.get(), navigationSdkProvider.get());
  }

  public static TelemetryModule_ProvideNavigationTelemetryHandlerFactory create(
      TelemetryModule module, Provider<TelemetryController> telemetryControllerProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new TelemetryModule_ProvideNavigationTelemetryHandlerFactory(module, telemetryControllerProvider, navigationSdkProvider);
  }

  public static NavigationTelemetryHandler provideNavigationTelemetryHandler(TelemetryModule instance,
      TelemetryController telemetryController, NavigationSdk navigationSdk) {
    // A null from the module method makes this throw rather than inject null. The module method
    // also subscribes the handler to the SDK as a side effect, so every call here adds another
    // subscription.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationTelemetryHandler(telemetryController, navigationSdk));
  }
}
