/*
 * Fills the injected map layer field of a ClosureSelectionFragment from a Provider. create wraps
 * the provider in a MembersInjector. On each injectMembers call it asks the provider for a
 * ClosureSelectionMapLayer and assigns it straight to the fragment's public field. Whether each
 * fragment gets a new layer or a shared one depends on how the provider is scoped.
 */
package net.ixdavel.pellatia.feedback.closures.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClosureSelectionFragment_MembersInjector implements MembersInjector<ClosureSelectionFragment> {
  private final Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider;

  public ClosureSelectionFragment_MembersInjector(
      Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider) {
    this.closureSelectionMapLayerProvider = closureSelectionMapLayerProvider;
  }

  public static MembersInjector<ClosureSelectionFragment> create(
      Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider) {
    return new ClosureSelectionFragment_MembersInjector(closureSelectionMapLayerProvider);
  }

  @Override
  public void injectMembers(ClosureSelectionFragment instance) {
    // Calls provider.get() on each injection, so the provider decides whether a new layer is
    // built.
    injectClosureSelectionMapLayer(instance, closureSelectionMapLayerProvider.get());
  }

  // Names the exact field this method fills.
  @InjectedFieldSignature("net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment.closureSelectionMapLayer")
  public static void injectClosureSelectionMapLayer(ClosureSelectionFragment instance,
      ClosureSelectionMapLayer closureSelectionMapLayer) {
    // Plain field assignment from outside the class works only because the field is public.
    instance.closureSelectionMapLayer = closureSelectionMapLayer;
  }
}
