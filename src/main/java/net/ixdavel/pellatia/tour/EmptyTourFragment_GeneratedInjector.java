/*
 * Declares the single method that injects dependencies into an EmptyTourFragment.
 */
package net.ixdavel.pellatia.tour;

public interface EmptyTourFragment_GeneratedInjector {
  void injectEmptyTourFragment(EmptyTourFragment emptyTourFragment);
}
