/*
 * Produces the BillingHandler.PurchaseConsumer for Dagger by forwarding to
 * PurchaseModule.providePurchaseConsumer. get takes one value from each provider, in the order
 * sign-in handler, context provider, account client. It passes them with the module to the static
 * method, which builds a CourierBillingPurchaseConsumer and rejects a null result. The factory
 * caches nothing itself.
 */
package net.ixdavel.pellatia.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;

public final class PurchaseModule_ProvidePurchaseConsumerFactory implements Factory<BillingHandler.PurchaseConsumer> {
  private final PurchaseModule module;

  private final Provider<OneTapSignInHandler> oneTapSignInHandlerProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * The account client fetched here comes from the same provider binding that the account
   * repository uses.
   */
  private final Provider<CourierAccountClient> courierAccountClientProvider;

  public PurchaseModule_ProvidePurchaseConsumerFactory(PurchaseModule module,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<CourierAccountClient> courierAccountClientProvider) {
    this.module = module;
    this.oneTapSignInHandlerProvider = oneTapSignInHandlerProvider;
    this.contextProvider = contextProvider;
    this.courierAccountClientProvider = courierAccountClientProvider;
  }

  @Override
  public BillingHandler.PurchaseConsumer get() {
    // Argument order must match providePurchaseConsumer's parameters; swapping the two
    // same-package providers would not compile, because their types differ.
    return providePurchaseConsumer(module, oneTapSignInHandlerProvider.get(), contextProvider.get(), courierAccountClientProvider.get());
  }

  public static PurchaseModule_ProvidePurchaseConsumerFactory create(PurchaseModule module,
      Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<CourierAccountClient> courierAccountClientProvider) {
    return new PurchaseModule_ProvidePurchaseConsumerFactory(module, oneTapSignInHandlerProvider, contextProvider, courierAccountClientProvider);
  }

  public static BillingHandler.PurchaseConsumer providePurchaseConsumer(PurchaseModule module,
      OneTapSignInHandler oneTapSignInHandler, ContextProvider contextProvider,
      CourierAccountClient accountClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providePurchaseConsumer(oneTapSignInHandler, contextProvider, accountClient));
  }
}
