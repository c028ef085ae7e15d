/*
 * Dagger Factory for DeviceInfoCustomFieldsProvider. It holds the module plus Providers for the
 * context, the PellatiaConfig and the CountryCodeProvider. Each get resolves all three, in that
 * order, and passes them to ZendeskModule.provideDeviceCustomFieldsProvider. The factory stores no
 * result, so every get call asks the module for a new provider.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.zendesk.customfields.DeviceInfoCustomFieldsProvider;

public final class ZendeskModule_ProvideDeviceCustomFieldsProviderFactory implements Factory<DeviceInfoCustomFieldsProvider> {
  private final ZendeskModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  public ZendeskModule_ProvideDeviceCustomFieldsProviderFactory(ZendeskModule module,
      Provider<ContextProvider> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.countryCodeProvider = countryCodeProvider;
  }

  @Override
  public DeviceInfoCustomFieldsProvider get() {
    // The arguments are evaluated left to right, so context, config and then country code are
    // resolved in that order. If one of them throws, the later ones are never fetched.
    return provideDeviceCustomFieldsProvider(module, contextProvider.get(), pellatiaConfigProvider.get(), countryCodeProvider.get());
  }

  public static ZendeskModule_ProvideDeviceCustomFieldsProviderFactory create(ZendeskModule module,
      Provider<ContextProvider> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    return new ZendeskModule_ProvideDeviceCustomFieldsProviderFactory(module, contextProvider, pellatiaConfigProvider, countryCodeProvider);
  }

  /**
   * The null check turns a null from the module method into a NullPointerException at provision
   * time. This static entry point can be used by callers that already hold the three dependencies.
   */
  public static DeviceInfoCustomFieldsProvider provideDeviceCustomFieldsProvider(ZendeskModule instance,
      ContextProvider contextProvider, PellatiaConfig pellatiaConfig, CountryCodeProvider countryCodeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceCustomFieldsProvider(contextProvider, pellatiaConfig, countryCodeProvider));
  }
}
