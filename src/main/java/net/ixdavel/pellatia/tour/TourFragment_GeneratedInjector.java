/*
 * Declares the single method that injects dependencies into a TourFragment.
 */
package net.ixdavel.pellatia.tour;

public interface TourFragment_GeneratedInjector {
  void injectTourFragment(TourFragment tourFragment);
}
