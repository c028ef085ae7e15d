/*
 * Supplies the parser bound under "RouteDateTimeProvider" by calling
 * RouteRepositoryModule.provideDateTimeFormatter. It needs no dependencies and adds only a null
 * check.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.time.DateTimeFormatter;

public final class RouteRepositoryModule_ProvideDateTimeFormatterFactory implements Factory<DateTimeFormatter> {
  private final RouteRepositoryModule module;

  public RouteRepositoryModule_ProvideDateTimeFormatterFactory(RouteRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    return provideDateTimeFormatter(module);
  }

  public static RouteRepositoryModule_ProvideDateTimeFormatterFactory create(
      RouteRepositoryModule module) {
    return new RouteRepositoryModule_ProvideDateTimeFormatterFactory(module);
  }

  public static DateTimeFormatter provideDateTimeFormatter(RouteRepositoryModule module) {
    // The module method returns a new lambda on each call. Reuse comes only from the singleton
    // scope the binding declares.
    return Preconditions.checkNotNullFromProvides(module.provideDateTimeFormatter());
  }
}
