/*
 * Supplies the RetrofitCourierClient.StatusCodeValidator binding by resolving Gson and passing it
 * to CourierClientModule.provideStatusCodeValidator. That method builds an
 * ExceptionHandlingStatusCodeValidator around it.
 */
package net.ixdavel.pellatia.courier.communication;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient.StatusCodeValidator;

public final class CourierClientModule_ProvideStatusCodeValidatorFactory implements Factory<StatusCodeValidator> {
  private final CourierClientModule module;

  private final Provider<Gson> gsonProvider;

  public CourierClientModule_ProvideStatusCodeValidatorFactory(CourierClientModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StatusCodeValidator get() {
    // Gson is resolved and the module is called again on each invocation. This class holds only
    // the module and the provider.
    return provideStatusCodeValidator(module, gsonProvider.get());
  }

  public static CourierClientModule_ProvideStatusCodeValidatorFactory create(
      CourierClientModule module, Provider<Gson> gsonProvider) {
    return new CourierClientModule_ProvideStatusCodeValidatorFactory(module, gsonProvider);
  }

  public static StatusCodeValidator provideStatusCodeValidator(CourierClientModule instance,
      Gson gson) {
    // A null from the module becomes a NullPointerException instead of a null validator.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusCodeValidator(gson));
  }
}
