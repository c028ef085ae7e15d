/*
 * Supplies the MetaDataProvider array for Dagger from four providers: Context, PellatiaConfig,
 * NavigationMetaDataProvider and CountryCodeProvider. get() resolves each one and hands them to
 * the static provideMetaDataProviders. That method calls LoggingModule.provideMetaDataProviders
 * and rejects a null result with a NullPointerException through checkNotNullFromProvides. The
 * static methods let wiring code create the factory, or the array, without an existing factory.
 */
package net.ixdavel.pellatia.app.logging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.navigation.logging.NavigationMetaDataProvider;

public final class LoggingModule_ProvideMetaDataProvidersFactory implements Factory<MetaDataProvider[]> {
  private final LoggingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  /**
   * Named like the resolved type but holds a Provider; its get() yields the
   * NavigationMetaDataProvider that the module places last in the array.
   */
  private final Provider<NavigationMetaDataProvider> navigationMetaDataProvider;

  /**
   * Resolves to the CountryCodeProvider that the module passes to DeviceInfoMetaDataProvider.
   */
  private final Provider<CountryCodeProvider> countryCodeProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public LoggingModule_ProvideMetaDataProvidersFactory(LoggingModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationMetaDataProvider> navigationMetaDataProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.navigationMetaDataProvider = navigationMetaDataProvider;
    this.countryCodeProvider = countryCodeProvider;
  }

  @Override
  public MetaDataProvider[] get() {
    // Arguments follow the module method's parameter order. Context and PellatiaConfig differ in
    // type, so a swap would not compile.
    return provideMetaDataProviders(module, contextProvider.get(), pellatiaConfigProvider.get(), navigationMetaDataProvider.get(), countryCodeProvider.get());
  }

  public static LoggingModule_ProvideMetaDataProvidersFactory create(LoggingModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationMetaDataProvider> navigationMetaDataProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    return new LoggingModule_ProvideMetaDataProvidersFactory(module, contextProvider, pellatiaConfigProvider, navigationMetaDataProvider, countryCodeProvider);
  }

  public static MetaDataProvider[] provideMetaDataProviders(LoggingModule module, Context context,
      PellatiaConfig pellatiaConfig, NavigationMetaDataProvider navigationMetaDataProvider,
      CountryCodeProvider countryCodeProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMetaDataProviders(context, pellatiaConfig, navigationMetaDataProvider, countryCodeProvider));
  }
}
