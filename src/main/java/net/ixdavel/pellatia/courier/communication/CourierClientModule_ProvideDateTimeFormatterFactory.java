/*
 * Supplies the DateTimeFormatter binding by calling CourierClientModule.provideDateTimeFormatter.
 * That method needs no other dependency and returns a JodaTimeDateTimeFormatter.
 */
package net.ixdavel.pellatia.courier.communication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;

public final class CourierClientModule_ProvideDateTimeFormatterFactory implements Factory<DateTimeFormatter> {
  private final CourierClientModule module;

  public CourierClientModule_ProvideDateTimeFormatterFactory(CourierClientModule module) {
    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    // Each call asks the module again, which builds a new formatter, because nothing is cached
    // here.
    return provideDateTimeFormatter(module);
  }

  public static CourierClientModule_ProvideDateTimeFormatterFactory create(
      CourierClientModule module) {
    return new CourierClientModule_ProvideDateTimeFormatterFactory(module);
  }

  public static DateTimeFormatter provideDateTimeFormatter(CourierClientModule instance) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeFormatter());
  }
}
