/*
 * Declares the method that injects dependencies into an InAppPurchasesFragment instance.
 */
package net.ixdavel.pellatia.purchase.fragments;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface InAppPurchasesFragment_GeneratedInjector {
  void injectInAppPurchasesFragment(InAppPurchasesFragment inAppPurchasesFragment);
}
