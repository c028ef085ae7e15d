/*
 * Declares the injection entry point for a LegalPreferencesFragment instance.
 */
package net.ixdavel.pellatia.preferences;

public interface LegalPreferencesFragment_GeneratedInjector {
  void injectLegalPreferencesFragment(LegalPreferencesFragment instance);
}
