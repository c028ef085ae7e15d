/*
 * Supplies the nested RetrofitMessageProvider.QueryParameterProvider, built by the module's
 * providerQueryParameterProvider from the courier config and a LocaleProvider. get() resolves both
 * on every call and passes them through the static method, which adds only a null check on the
 * result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.message.provider.RetrofitMessageProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierModule_ProviderQueryParameterProviderFactory implements Factory<RetrofitMessageProvider.QueryParameterProvider> {

  private final CourierModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  /**
   * Provider whose value is itself a LocaleProvider. No locale is read here; only the provider
   * object is forwarded.
   */
  private final Provider<LocaleProvider> localeProvider;

  public CourierModule_ProviderQueryParameterProviderFactory(CourierModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.localeProvider = localeProvider;
  }

  @Override public RetrofitMessageProvider.QueryParameterProvider get() {
    // The courier config is resolved first, then the locale provider.
    return providerQueryParameterProvider(module, courierConfigProvider.get(), localeProvider.get());
  }

  public static CourierModule_ProviderQueryParameterProviderFactory create(CourierModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<LocaleProvider> localeProvider) {
    return new CourierModule_ProviderQueryParameterProviderFactory(module, courierConfigProvider, localeProvider);
  }

  public static RetrofitMessageProvider.QueryParameterProvider providerQueryParameterProvider(
      CourierModule instance, CourierConfig courierConfig, LocaleProvider localeProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerQueryParameterProvider(courierConfig, localeProvider));
  }
}
