/*
 * Declares the injection entry point for an AppearancePreferencesFragment instance.
 */
package net.ixdavel.pellatia.preferences;

public interface AppearancePreferencesFragment_GeneratedInjector {
  void injectAppearancePreferencesFragment(AppearancePreferencesFragment instance);
}
