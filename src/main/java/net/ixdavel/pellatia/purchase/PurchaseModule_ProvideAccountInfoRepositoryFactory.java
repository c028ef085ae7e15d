/*
 * Supplies AccountInfoRepository instances to Dagger by delegating to
 * PurchaseModule.provideAccountInfoRepository. get pulls a CourierAccountClient from its provider
 * and passes it, with the module, to the static method. The factory stores no instance, and the
 * module method constructs a new repository on every call.
 */
package net.ixdavel.pellatia.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;

public final class PurchaseModule_ProvideAccountInfoRepositoryFactory implements Factory<AccountInfoRepository> {
  private final PurchaseModule module;

  private final Provider<CourierAccountClient> courierAccountClientProvider;

  public PurchaseModule_ProvideAccountInfoRepositoryFactory(PurchaseModule module,
      Provider<CourierAccountClient> courierAccountClientProvider) {
    this.module = module;
    this.courierAccountClientProvider = courierAccountClientProvider;
  }

  @Override
  public AccountInfoRepository get() {
    return provideAccountInfoRepository(module, courierAccountClientProvider.get());
  }

  public static PurchaseModule_ProvideAccountInfoRepositoryFactory create(PurchaseModule module,
      Provider<CourierAccountClient> courierAccountClientProvider) {
    return new PurchaseModule_ProvideAccountInfoRepositoryFactory(module, courierAccountClientProvider);
  }

  public static AccountInfoRepository provideAccountInfoRepository(PurchaseModule module,
      CourierAccountClient courierAccountClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAccountInfoRepository(courierAccountClient));
  }
}
