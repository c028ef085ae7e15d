/*
 * Declares the injection entry point for an OverviewPreferencesFragment instance.
 */
package net.ixdavel.pellatia.preferences;

public interface OverviewPreferencesFragment_GeneratedInjector {
  void injectOverviewPreferencesFragment(OverviewPreferencesFragment instance);
}
