/*
 * Declares a Dagger module that requests an Android injector for DetailedPreferencesFragment.
 */
package net.ixdavel.pellatia.preferences;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class PreferencesModuleBinder {

	@ContributesAndroidInjector
	abstract DetailedPreferencesFragment bindDetailedPreferencesFragment();

}
