/*
 * Declares the hook that an injection component implements to fill a StopCorrectionActivity's
 * fields.
 */
package net.ixdavel.pellatia.correction;

public interface StopCorrectionActivity_GeneratedInjector {
  void injectStopCorrectionActivity(StopCorrectionActivity stopCorrectionActivity);
}
