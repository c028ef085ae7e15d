/*
 * Supplies ShopIntentConsumer instances by passing the AccountHelper from its provider to
 * MapActivityModule.provideShopIntentConsumer, and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.account.AccountHelper;
import net.ixdavel.pellatia.intent.ShopIntentConsumer;

public final class MapActivityModule_ProvideShopIntentConsumerFactory implements Factory<ShopIntentConsumer> {
  private final MapActivityModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  public MapActivityModule_ProvideShopIntentConsumerFactory(MapActivityModule module,
      Provider<AccountHelper> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public ShopIntentConsumer get() {
    // The AccountHelper is looked up again on every get(). Whether that yields the same object
    // depends on how that provider is scoped.
    return provideShopIntentConsumer(module, accountHelperProvider.get());
  }

  public static MapActivityModule_ProvideShopIntentConsumerFactory create(MapActivityModule module,
      Provider<AccountHelper> accountHelperProvider) {
    return new MapActivityModule_ProvideShopIntentConsumerFactory(module, accountHelperProvider);
  }

  public static ShopIntentConsumer provideShopIntentConsumer(MapActivityModule instance,
      AccountHelper accountHelper) {
    // A null return from the module method becomes a NullPointerException here rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideShopIntentConsumer(accountHelper));
  }
}
