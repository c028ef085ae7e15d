/*
 * Declares the Dagger entry point that injects fields into a CourierSearchFragment.
 */
package net.ixdavel.pellatia.search;

public interface CourierSearchFragment_GeneratedInjector {
  void injectCourierSearchFragment(CourierSearchFragment courierSearchFragment);
}
