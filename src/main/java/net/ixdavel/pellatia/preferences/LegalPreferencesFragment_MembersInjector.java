/*
 * Dagger MembersInjector that fills a LegalPreferencesFragment's localeProvider and
 * countryCodeProvider fields. The constructor and create store two Providers. injectMembers takes
 * one value from each and passes it to the matching static setter, which writes the fragment field
 * directly. The fields named localeProvider and countryCodeProvider hold javax Providers, not the
 * LocaleProvider or CountryCodeProvider objects themselves.
 */
package net.ixdavel.pellatia.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegalPreferencesFragment_MembersInjector implements MembersInjector<LegalPreferencesFragment> {
  private final Provider<LocaleProvider> localeProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  public LegalPreferencesFragment_MembersInjector(Provider<LocaleProvider> localeProvider,
      Provider<CountryCodeProvider> countryCodeProvider) {
    this.localeProvider = localeProvider;
    this.countryCodeProvider = countryCodeProvider;
  }

  public static MembersInjector<LegalPreferencesFragment> create(
      Provider<LocaleProvider> localeProvider, Provider<CountryCodeProvider> countryCodeProvider) {
    return new LegalPreferencesFragment_MembersInjector(localeProvider, countryCodeProvider);
  }

  @Override
  public void injectMembers(LegalPreferencesFragment instance) {
    // The locale provider is set first, then the country code provider. Each is obtained with a
    // fresh get() call per injection.
    injectLocaleProvider(instance, localeProvider.get());
    injectCountryCodeProvider(instance, countryCodeProvider.get());
  }

  public static void injectLocaleProvider(LegalPreferencesFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectCountryCodeProvider(LegalPreferencesFragment instance,
      CountryCodeProvider countryCodeProvider) {
    // A direct field assignment, so the field must not be private in the fragment.
    instance.countryCodeProvider = countryCodeProvider;
  }
}
