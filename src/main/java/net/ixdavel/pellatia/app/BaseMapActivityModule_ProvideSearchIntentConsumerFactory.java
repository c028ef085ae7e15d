/*
 * Produces a GeoIntentConsumer by calling BaseMapActivityModule.provideSearchIntentConsumer with a
 * GeoIntentConsumer.DataHandler fetched from its provider at request time. Each get() repeats both
 * steps and keeps nothing.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.intent.GeoIntentConsumer;

public final class BaseMapActivityModule_ProvideSearchIntentConsumerFactory implements Factory<GeoIntentConsumer> {
  private final BaseMapActivityModule module;

  /**
   * Supplier of the nested DataHandler type of GeoIntentConsumer, resolved only inside get().
   */
  private final Provider<GeoIntentConsumer.DataHandler> dataHandlerProvider;

  public BaseMapActivityModule_ProvideSearchIntentConsumerFactory(BaseMapActivityModule module,
      Provider<GeoIntentConsumer.DataHandler> dataHandlerProvider) {
    this.module = module;
    this.dataHandlerProvider = dataHandlerProvider;
  }

  @Override
  public GeoIntentConsumer get() {
    return provideSearchIntentConsumer(module, dataHandlerProvider.get());
  }

  public static BaseMapActivityModule_ProvideSearchIntentConsumerFactory create(
      BaseMapActivityModule module,
      Provider<GeoIntentConsumer.DataHandler> dataHandlerProvider) {
    return new BaseMapActivityModule_ProvideSearchIntentConsumerFactory(module, dataHandlerProvider);
  }

  public static GeoIntentConsumer provideSearchIntentConsumer(BaseMapActivityModule module,
      GeoIntentConsumer.DataHandler dataHandler) {
    // Throws NullPointerException if the module returns null instead of a consumer.
    return Preconditions.checkNotNullFromProvides(module.provideSearchIntentConsumer(dataHandler));
  }
}
