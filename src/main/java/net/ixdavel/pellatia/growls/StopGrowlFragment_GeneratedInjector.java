/*
 * Hilt component hook that fills StopGrowlFragment's @Inject fields.
 */
package net.ixdavel.pellatia.growls;

public interface StopGrowlFragment_GeneratedInjector {
  void injectStopGrowlFragment(StopGrowlFragment stopGrowlFragment);
}
