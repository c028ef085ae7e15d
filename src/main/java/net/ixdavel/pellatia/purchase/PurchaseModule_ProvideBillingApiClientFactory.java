/*
 * Builds CourierAccountClient instances for Dagger by forwarding to
 * PurchaseModule.provideBillingApiClient. The module and four providers are stored at
 * construction. Each get call fetches a config, an HTTP client, a date-time formatter and a Gson
 * instance in that order. It then passes them to the static method, which also serves callers that
 * already hold those values.
 */
package net.ixdavel.pellatia.purchase;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

public final class PurchaseModule_ProvideBillingApiClientFactory implements Factory<CourierAccountClient> {
  private final PurchaseModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<Gson> gsonProvider;

  public PurchaseModule_ProvideBillingApiClientFactory(PurchaseModule module,
      Provider<CourierConfig> courierConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CourierAccountClient get() {
    // Every call builds a new Retrofit instance and client through the module, and the factory
    // keeps nothing between calls.
    return provideBillingApiClient(module, courierConfigProvider.get(), okHttpClientProvider.get(), dateTimeFormatterProvider.get(), gsonProvider.get());
  }

  public static PurchaseModule_ProvideBillingApiClientFactory create(PurchaseModule module,
      Provider<CourierConfig> courierConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<Gson> gsonProvider) {
    return new PurchaseModule_ProvideBillingApiClientFactory(module, courierConfigProvider, okHttpClientProvider, dateTimeFormatterProvider, gsonProvider);
  }

  public static CourierAccountClient provideBillingApiClient(PurchaseModule module,
      CourierConfig courierConfig, OkHttpClient okHttpClient, DateTimeFormatter dateTimeFormatter,
      Gson gson) {
    // A null return from the module method causes a NullPointerException here instead of being
    // handed on to dependants.
    return Preconditions.checkNotNullFromProvides(module.provideBillingApiClient(courierConfig, okHttpClient, dateTimeFormatter, gson));
  }
}
