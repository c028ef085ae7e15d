/*
 * Fills the seven injectable fields of a SplashActivity: the four it inherits from
 * BaseSplashActivity and three of its own. The constructor or create stores one provider per
 * field. injectMembers then calls get() on each provider once per call. It sets the inherited
 * fields through the static setters of BaseSplashActivity_MembersInjector and the subclass fields
 * through this class's own static setters. The inherited fields are set first, then the feature
 * configuration, authentication controller and one-tap sign-in handler.
 */
package net.ixdavel.pellatia.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.telemetry.NavigationTelemetryHandler;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  private final Provider<StyleProvider> themeProvider;

  /**
   * These three providers serve only the fields SplashActivity declares. The first four mirror the
   * providers of BaseSplashActivity_MembersInjector.
   */
  private final Provider<FeatureConfigRepository> featureConfigRepositoryProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<OneTapSignInHandler> oneTapSignInHandlerProvider;

  public SplashActivity_MembersInjector(Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider,
      Provider<CountryCodeProvider> countryCodeProvider, Provider<StyleProvider> themeProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider) {
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.navigationTelemetryHandlerProvider = navigationTelemetryHandlerProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.themeProvider = themeProvider;
    this.featureConfigRepositoryProvider = featureConfigRepositoryProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.oneTapSignInHandlerProvider = oneTapSignInHandlerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor, so a caller that switches between
   * the two must keep that order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationTelemetryHandler> navigationTelemetryHandlerProvider,
      Provider<CountryCodeProvider> countryCodeProvider, Provider<StyleProvider> themeProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider) {
    return new SplashActivity_MembersInjector(pellatiaConfigProvider, navigationTelemetryHandlerProvider, countryCodeProvider, themeProvider, featureConfigRepositoryProvider, authenticationControllerProvider, oneTapSignInHandlerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Reusing the base injector's static setters gives the inherited fields the same assignments a
    // plain BaseSplashActivity would get. No BaseSplashActivity_MembersInjector instance is
    // created.
    BaseSplashActivity_MembersInjector.injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    BaseSplashActivity_MembersInjector.injectNavigationTelemetryHandler(instance, navigationTelemetryHandlerProvider.get());
    BaseSplashActivity_MembersInjector.injectCountryCodeProvider(instance, countryCodeProvider.get());
    BaseSplashActivity_MembersInjector.injectThemeProvider(instance, themeProvider.get());
    // The subclass fields are set after the base ones, and each provider is asked for a fresh
    // value on every call.
    injectFeatureConfigRepository(instance, featureConfigRepositoryProvider.get());
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectOneTapSignInHandler(instance, oneTapSignInHandlerProvider.get());
  }

  /**
   * Like the other setters here, this writes the field directly and accepts whatever the provider
   * returned, null included.
   */
  public static void injectFeatureConfigRepository(SplashActivity instance,
      FeatureConfigRepository featureConfigRepository) {
    instance.featureConfigRepository = featureConfigRepository;
  }

  public static void injectAuthenticationController(SplashActivity instance,
      AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  public static void injectOneTapSignInHandler(SplashActivity instance,
      OneTapSignInHandler oneTapSignInHandler) {
    instance.oneTapSignInHandler = oneTapSignInHandler;
  }
}
