/*
 * Factory for the jam detection strategy: each get() calls the module's strategy method through
 * the static helper, which turns a null result into a NullPointerException. The factory holds only
 * the module and keeps no instance, so it returns a new strategy object on every call unless the
 * caller caches it.
 */
package net.ixdavel.pellatia.navigation.emergencylane;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.TrafficJamDetectionStrategy;

public final class EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory implements Factory<TrafficJamDetectionStrategy> {
  private final EmergencyLaneWarningModule module;

  public EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory(
      EmergencyLaneWarningModule module) {
    this.module = module;
  }

  @Override
  public TrafficJamDetectionStrategy get() {
    return provideTrafficJamClassifierStrategy(module);
  }

  public static EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory create(
      EmergencyLaneWarningModule module) {
    return new EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory(module);
  }

  public static TrafficJamDetectionStrategy provideTrafficJamClassifierStrategy(
      EmergencyLaneWarningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficJamClassifierStrategy());
  }
}
