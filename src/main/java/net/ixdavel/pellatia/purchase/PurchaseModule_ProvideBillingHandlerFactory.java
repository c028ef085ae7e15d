/*
 * Produces BillingHandler instances for Dagger by forwarding to
 * PurchaseModule.provideBillingHandler. get fetches a ContextProvider and a PurchaseConsumer, in
 * that order, and passes both with the module to the static method. The static method calls the
 * module and rejects a null result. The factory keeps no state beyond the module and its two
 * providers.
 */
package net.ixdavel.pellatia.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;

public final class PurchaseModule_ProvideBillingHandlerFactory implements Factory<BillingHandler> {
  private final PurchaseModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<BillingHandler.PurchaseConsumer> purchaseConsumerProvider;

  public PurchaseModule_ProvideBillingHandlerFactory(PurchaseModule module,
      Provider<ContextProvider> contextProvider,
      Provider<BillingHandler.PurchaseConsumer> purchaseConsumerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.purchaseConsumerProvider = purchaseConsumerProvider;
  }

  @Override
  public BillingHandler get() {
    // Fetching the consumer runs its own chain of providers, so a failure there stops the handler
    // from being built.
    return provideBillingHandler(module, contextProvider.get(), purchaseConsumerProvider.get());
  }

  public static PurchaseModule_ProvideBillingHandlerFactory create(PurchaseModule module,
      Provider<ContextProvider> contextProvider,
      Provider<BillingHandler.PurchaseConsumer> purchaseConsumerProvider) {
    return new PurchaseModule_ProvideBillingHandlerFactory(module, contextProvider, purchaseConsumerProvider);
  }

  public static BillingHandler provideBillingHandler(PurchaseModule module,
      ContextProvider contextProvider, BillingHandler.PurchaseConsumer purchaseConsumer) {
    return Preconditions.checkNotNullFromProvides(module.provideBillingHandler(contextProvider, purchaseConsumer));
  }
}
