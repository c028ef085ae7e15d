/*
 * Declares the hook a Hilt component uses to inject a ClosureSelectionFragment.
 */
package net.ixdavel.pellatia.feedback.closures.ui;

public interface ClosureSelectionFragment_GeneratedInjector {
      void injectClosureSelectionFragment(ClosureSelectionFragment closureSelectionFragment);
}
