/*
 * Declares the injection entry point for an AudioPreferencesFragment instance.
 */
package net.ixdavel.pellatia.preferences;

public interface AudioPreferencesFragment_GeneratedInjector {
  void injectAudioPreferencesFragment(AudioPreferencesFragment instance);
}
