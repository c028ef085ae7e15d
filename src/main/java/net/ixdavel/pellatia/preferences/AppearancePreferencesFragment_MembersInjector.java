/*
 * Dagger MembersInjector that fills an AppearancePreferencesFragment's mapCacheInvalidator field.
 * The constructor and create keep the Provider. Each injectMembers call then asks that Provider
 * for a value and hands it to the static setter. Callers that already hold an instance can call
 * that setter directly.
 */
package net.ixdavel.pellatia.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppearancePreferencesFragment_MembersInjector implements MembersInjector<AppearancePreferencesFragment> {
  private final Provider<MapCacheInvalidator> mapCacheInvalidatorProvider;

  public AppearancePreferencesFragment_MembersInjector(
      Provider<MapCacheInvalidator> mapCacheInvalidatorProvider) {
    this.mapCacheInvalidatorProvider = mapCacheInvalidatorProvider;
  }

  public static MembersInjector<AppearancePreferencesFragment> create(
      Provider<MapCacheInvalidator> mapCacheInvalidatorProvider) {
    return new AppearancePreferencesFragment_MembersInjector(mapCacheInvalidatorProvider);
  }

  @Override
  public void injectMembers(AppearancePreferencesFragment instance) {
    // The provider is queried on every injection. Whether two fragments share one invalidator
    // depends on how that provider is scoped.
    injectMapCacheInvalidator(instance, mapCacheInvalidatorProvider.get());
  }

  public static void injectMapCacheInvalidator(AppearancePreferencesFragment instance,
      MapCacheInvalidator mapCacheInvalidator) {
    // This assigns the field directly, so the field must not be private in the fragment.
    instance.mapCacheInvalidator = mapCacheInvalidator;
  }
}
