/*
 * Supplies a RouteDtoConverter by resolving a TimeProvider and passing it to
 * NavigationModule.provideRouteDtoConvert. The module method runs again on each get() with a
 * freshly resolved TimeProvider.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;

public final class NavigationModule_ProvideRouteDtoConvertFactory
    implements Factory<RouteDtoConverter> {
  private final NavigationModule module;

  private final Provider<TimeProvider> timeProvider;

  public NavigationModule_ProvideRouteDtoConvertFactory(
      NavigationModule module, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public RouteDtoConverter get() {
    // The Provider decides whether the TimeProvider is shared or new. This factory only forwards
    // what it returns.
    return provideRouteDtoConvert(module, timeProvider.get());
  }

  public static NavigationModule_ProvideRouteDtoConvertFactory create(
      NavigationModule module, Provider<TimeProvider> timeProvider) {
    return new NavigationModule_ProvideRouteDtoConvertFactory(module, timeProvider);
  }

  public static RouteDtoConverter provideRouteDtoConvert(
      NavigationModule instance, TimeProvider timeProvider) {
    // A null converter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteDtoConvert(timeProvider));
  }
}
