/*
 * Fills the four injectable fields of a BaseSplashActivity from providers held since construction.
 * injectMembers calls get() on each provider once, in a fixed order, and hands each result to a
 * public static setter that writes the field directly. Because the setters are static and public,
 * the injector of a subclass can set these inherited fields without creating an instance of this
 * class.
 */
package net.ixdavel.pellatia.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.telemetry.NavigationTelemetryHandler;

public final class BaseSplashActivity_MembersInjector implements MembersInjector<BaseSplashActivity> {
  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  private final Provider<StyleProvider> themeProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers runs, so a provider is not
   * asked for a value before an activity is injected.
   */
  public BaseSplashActivity_MembersInjector(Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider,
      Provider<CountryCodeProvider> countryCodeProvider, Provider<StyleProvider> themeProvider) {
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.navigationTelemetryHandlerProvider = navigationTelemetryHandlerProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.themeProvider = themeProvider;
  }

  /**
   * Factory counterpart of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<BaseSplashActivity> create(
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider,
      Provider<CountryCodeProvider> countryCodeProvider, Provider<StyleProvider> themeProvider) {
    return new BaseSplashActivity_MembersInjector(pellatiaConfigProvider, navigationTelemetryHandlerProvider, countryCodeProvider, themeProvider);
  }

  @Override
  public void injectMembers(BaseSplashActivity instance) {
    // Each injectMembers call asks every provider again. Whether two activities share an object
    // therefore depends on how each provider is scoped, not on this class.
    injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    injectNavigationTelemetryHandler(instance, navigationTelemetryHandlerProvider.get());
    injectCountryCodeProvider(instance, countryCodeProvider.get());
    injectThemeProvider(instance, themeProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible to this package, and the value is stored
   * without a null check.
   */
  public static void injectPellatiaConfig(BaseSplashActivity instance, PellatiaConfig pellatiaConfig) {
    instance.pellatiaConfig = pellatiaConfig;
  }

  public static void injectNavigationTelemetryHandler(BaseSplashActivity instance,
      NavigationTelemetryHandler navigationTelemetryHandler) {
    instance.navigationTelemetryHandler = navigationTelemetryHandler;
  }

  public static void injectCountryCodeProvider(BaseSplashActivity instance,
      CountryCodeProvider countryCodeProvider) {
    instance.countryCodeProvider = countryCodeProvider;
  }

  public static void injectThemeProvider(BaseSplashActivity instance, StyleProvider themeProvider) {
    instance.themeProvider = themeProvider;
  }
}
