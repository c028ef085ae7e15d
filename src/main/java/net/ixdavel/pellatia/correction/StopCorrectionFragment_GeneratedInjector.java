/*
 * Declares the single hook that injects members into a StopCorrectionFragment.
 */
package net.ixdavel.pellatia.correction;

public interface StopCorrectionFragment_GeneratedInjector {
  void injectStopCorrectionFragment(StopCorrectionFragment stopCorrectionFragment);
}
