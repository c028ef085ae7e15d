/*
 * Declares the injection entry point for a NavigationPreferencesFragment instance.
 */
package net.ixdavel.pellatia.preferences;

public interface NavigationPreferencesFragment_GeneratedInjector {
  void injectNavigationPreferencesFragment(NavigationPreferencesFragment instance);
}
