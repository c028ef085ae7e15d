/*
 * Dagger MembersInjector that sets a NavigationPreferencesFragment's navigationSdk field. The
 * Provider passed to the constructor or create is queried on each injectMembers call. The value is
 * handed to a static setter that writes the field directly and can be called on its own.
 */
package net.ixdavel.pellatia.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationPreferencesFragment_MembersInjector implements MembersInjector<NavigationPreferencesFragment> {
  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationPreferencesFragment_MembersInjector(
      Provider<NavigationSdk> navigationSdkProvider) {
    this.navigationSdkProvider = navigationSdkProvider;
  }

  public static MembersInjector<NavigationPreferencesFragment> create(
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationPreferencesFragment_MembersInjector(navigationSdkProvider);
  }

  @Override
  public void injectMembers(NavigationPreferencesFragment instance) {
    injectNavigationSdk(instance, navigationSdkProvider.get());
  }

  public static void injectNavigationSdk(NavigationPreferencesFragment instance,
      NavigationSdk navigationSdk) {
    // A direct field write, so navigationSdk must not be private in the fragment.
    instance.navigationSdk = navigationSdk;
  }
}
