/*
 * Declares the injection entry point that fills a NavigationInfoFragment's dependencies.
 */
package net.ixdavel.pellatia.navigation.info;

public interface NavigationInfoFragment_GeneratedInjector {
  void injectNavigationInfoFragment(NavigationInfoFragment navigationInfoFragment);
}
