/*
 * Dagger module that requests an injector subcomponent for SearchFragment.
 */
package net.ixdavel.pellatia.search;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class SearchFragmentBinder {
	@ContributesAndroidInjector
	abstract
	SearchFragment bindSearchFragment();
}
