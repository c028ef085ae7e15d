/*
 * Dagger factory for the DateTimeFormatter made by NavigationModule.provideDateTimeFormatter. Each
 * get invokes the module method again with no caching here. A null result is turned into a
 * NullPointerException by checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.time.DateTimeFormatter;

public final class NavigationModule_ProvideDateTimeFormatterFactory implements Factory<DateTimeFormatter> {
  private final NavigationModule module;

  public NavigationModule_ProvideDateTimeFormatterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    return provideDateTimeFormatter(module);
  }

  public static NavigationModule_ProvideDateTimeFormatterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideDateTimeFormatterFactory(module);
  }

  /**
   * Usable directly with a module instance, keeping the same null check as get.
   */
  public static DateTimeFormatter provideDateTimeFormatter(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeFormatter());
  }
}
