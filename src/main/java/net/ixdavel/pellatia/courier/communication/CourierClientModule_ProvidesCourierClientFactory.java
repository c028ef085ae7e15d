/*
 * Supplies the CourierClient binding. It resolves the CourierConfig, Gson, OkHttpClient,
 * CourierDtoConverter and StatusCodeValidator providers and hands them to
 * CourierClientModule.providesCourierClient, which builds the Retrofit interface and wraps it in a
 * RetrofitCourierClient. The constructor and create() only store the providers, and the
 * dependencies are resolved when get() runs. A null module result is rejected with an exception.
 */
package net.ixdavel.pellatia.courier.communication;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient.StatusCodeValidator;
import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

public final class CourierClientModule_ProvidesCourierClientFactory implements Factory<CourierClient> {
  private final CourierClientModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CourierDtoConverter> courierDtoConverterProvider;

  private final Provider<StatusCodeValidator> statusCodeValidatorProvider;

  public CourierClientModule_ProvidesCourierClientFactory(CourierClientModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CourierDtoConverter> courierDtoConverterProvider,
      Provider<StatusCodeValidator> statusCodeValidatorProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.courierDtoConverterProvider = courierDtoConverterProvider;
    this.statusCodeValidatorProvider = statusCodeValidatorProvider;
  }

  @Override
  public CourierClient get() {
    // Providers are resolved left to right in parameter order, each on every call. A failing
    // dependency surfaces as an exception from this call, and so does a base URL that the Retrofit
    // builder rejects inside the module.
    return providesCourierClient(module, courierConfigProvider.get(), gsonProvider.get(), okHttpClientProvider.get(), courierDtoConverterProvider.get(), statusCodeValidatorProvider.get());
  }

  /**
   * Does the same as the constructor. Nothing is resolved until get() runs.
   */
  public static CourierClientModule_ProvidesCourierClientFactory create(CourierClientModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CourierDtoConverter> courierDtoConverterProvider,
      Provider<StatusCodeValidator> statusCodeValidatorProvider) {
    return new CourierClientModule_ProvidesCourierClientFactory(module, courierConfigProvider, gsonProvider, okHttpClientProvider, courierDtoConverterProvider, statusCodeValidatorProvider);
  }

  public static CourierClient providesCourierClient(CourierClientModule instance,
      CourierConfig courierConfig, Gson gson, OkHttpClient okHttpClient,
      CourierDtoConverter courierDtoConverter, StatusCodeValidator statusCodeValidator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // CourierClient obtained through this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesCourierClient(courierConfig, gson, okHttpClient, courierDtoConverter, statusCodeValidator));
  }
}
