/*
 * Sets the four dependency fields of an OverviewPreferencesFragment from Dagger providers. The
 * constructor or create stores one provider per field. injectMembers then calls get on each
 * provider and hands the result to the matching static inject method, which writes the field
 * directly. The static methods also work on their own, so a caller can set a single field without
 * any providers.
 */
package net.ixdavel.pellatia.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.security.AuthenticationController;

public final class OverviewPreferencesFragment_MembersInjector implements MembersInjector<OverviewPreferencesFragment> {
  /**
   * Each provider is kept as given and queried only inside injectMembers, so whether repeated
   * injections share an instance depends on the provider's own scoping.
   */
  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  public OverviewPreferencesFragment_MembersInjector(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.intentPublisherProvider = intentPublisherProvider;
    this.localeProvider = localeProvider;
    this.countryCodeProvider = countryCodeProvider;
  }

  /**
   * Equivalent to calling the constructor, but the result is typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<OverviewPreferencesFragment> create(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    return new OverviewPreferencesFragment_MembersInjector(authenticationControllerProvider, intentPublisherProvider, localeProvider, countryCodeProvider);
  }

  @Override
  public void injectMembers(OverviewPreferencesFragment instance) {
    // Fields are filled in a fixed order, starting with the authentication controller; if a
    // provider's get throws, the fields after it stay unset while the earlier ones keep their new
    // values.
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectIntentPublisher(instance, intentPublisherProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectCountryCodeProvider(instance, countryCodeProvider.get());
  }

  public static void injectAuthenticationController(OverviewPreferencesFragment instance,
      AuthenticationController authenticationController) {
    // This is a direct field write, so the fragment's field must be accessible from this package,
    // and any earlier value is replaced without a check.
    instance.authenticationController = authenticationController;
  }

  public static void injectIntentPublisher(OverviewPreferencesFragment instance,
      IntentPublisher intentPublisher) {
    instance.intentPublisher = intentPublisher;
  }

  public static void injectLocaleProvider(OverviewPreferencesFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectCountryCodeProvider(OverviewPreferencesFragment instance,
      CountryCodeProvider countryCodeProvider) {
    instance.countryCodeProvider = countryCodeProvider;
  }
}
