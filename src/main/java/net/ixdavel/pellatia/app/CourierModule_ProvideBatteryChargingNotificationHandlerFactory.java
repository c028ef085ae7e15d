/*
 * Supplies the BatteryChargingNotificationHandler by delegating to
 * CourierModule.provideBatteryChargingNotificationHandler. The constructor and create() store the
 * module and three providers. On each call, get() resolves a ContextProvider, a NavigationSdk and
 * a GrowlRepository, in argument order, and hands them to the static helper. That helper calls the
 * module and throws a NullPointerException rather than return null. This class caches nothing, so
 * every get() reaches the module.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;

public final class CourierModule_ProvideBatteryChargingNotificationHandlerFactory implements Factory<BatteryChargingNotificationHandler> {
  private final CourierModule module;

  /**
   * This provider yields a ContextProvider object, not a Context.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  public CourierModule_ProvideBatteryChargingNotificationHandlerFactory(CourierModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
  }

  @Override
  public BatteryChargingNotificationHandler get() {
    return provideBatteryChargingNotificationHandler(module, contextProvider.get(), navigationSdkProvider.get(), growlRepositoryProvider.get());
  }

  public static CourierModule_ProvideBatteryChargingNotificationHandlerFactory create(
      CourierModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    return new CourierModule_ProvideBatteryChargingNotificationHandlerFactory(module, contextProvider, navigationSdkProvider, growlRepositoryProvider);
  }

  public static BatteryChargingNotificationHandler provideBatteryChargingNotificationHandler(
      CourierModule instance, ContextProvider contextProvider, NavigationSdk navigationSdk,
      GrowlRepository growlRepository) {
    // The arguments reach the module unchecked; only the returned handler is tested for null.
    return Preconditions.checkNotNullFromProvides(instance.provideBatteryChargingNotificationHandler(contextProvider, navigationSdk, growlRepository));
  }
}
