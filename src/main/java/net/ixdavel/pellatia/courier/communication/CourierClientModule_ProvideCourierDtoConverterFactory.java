/*
 * Supplies the CourierDtoConverter binding by resolving a DateTimeFormatter and passing it to
 * CourierClientModule.provideCourierDtoConverter, which wraps it in a DefaultTourDtoConverter.
 */
package net.ixdavel.pellatia.courier.communication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter;
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;

public final class CourierClientModule_ProvideCourierDtoConverterFactory implements Factory<CourierDtoConverter> {
  private final CourierClientModule module;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  public CourierClientModule_ProvideCourierDtoConverterFactory(CourierClientModule module,
      Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    this.module = module;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  }

  @Override
  public CourierDtoConverter get() {
    // Nothing is cached here: every call resolves the formatter provider and calls the module
    // again, so each call yields a new converter.
    return provideCourierDtoConverter(module, dateTimeFormatterProvider.get());
  }

  /**
   * Stores the provider without resolving it. Resolution waits until get() runs.
   */
  public static CourierClientModule_ProvideCourierDtoConverterFactory create(
      CourierClientModule module, Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    return new CourierClientModule_ProvideCourierDtoConverterFactory(module, dateTimeFormatterProvider);
  }

  public static CourierDtoConverter provideCourierDtoConverter(CourierClientModule instance,
      DateTimeFormatter dateTimeFormatter) {
    // Turns a null from the module method into a NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierDtoConverter(dateTimeFormatter));
  }
}
