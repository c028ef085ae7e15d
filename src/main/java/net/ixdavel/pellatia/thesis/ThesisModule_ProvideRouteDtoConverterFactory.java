/*
 * Dagger factory producing a RouteDtoConverter through ThesisModule. It holds providers for the
 * features repository, time provider, date-time formatter and geodesy helper. get resolves each
 * one and passes them to the static provide method, which calls the module and throws a
 * NullPointerException on a null result. The factory stores no instance, so every get makes a new
 * module call.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.time.DateTimeFormatter;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

public final class ThesisModule_ProvideRouteDtoConverterFactory implements Factory<RouteDtoConverter> {
  private final ThesisModule module;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<Geodesy> geodesyProvider;

  public ThesisModule_ProvideRouteDtoConverterFactory(ThesisModule module,
      Provider<FeaturesRepository> featuresRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.timeProvider = timeProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public RouteDtoConverter get() {
    // The four values are passed by position in the module method's order: features, time,
    // formatter, geodesy.
    return provideRouteDtoConverter(module, featuresRepositoryProvider.get(), timeProvider.get(), dateTimeFormatterProvider.get(), geodesyProvider.get());
  }

  public static ThesisModule_ProvideRouteDtoConverterFactory create(ThesisModule module,
      Provider<FeaturesRepository> featuresRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<Geodesy> geodesyProvider) {
    // Builds a factory with the same arguments as the constructor.
    return new ThesisModule_ProvideRouteDtoConverterFactory(module, featuresRepositoryProvider, timeProvider, dateTimeFormatterProvider, geodesyProvider);
  }

  public static RouteDtoConverter provideRouteDtoConverter(ThesisModule instance,
      FeaturesRepository featuresRepository, TimeProvider timeProvider,
      DateTimeFormatter dateTimeFormatter, Geodesy geodesy) {
    // The static method accepts already-built instances, so it can be called without any
    // providers.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteDtoConverter(featuresRepository, timeProvider, dateTimeFormatter, geodesy));
  }
}
