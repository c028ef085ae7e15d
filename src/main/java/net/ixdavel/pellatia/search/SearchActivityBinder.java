/*
 * Dagger module that requests an injector subcomponent for SearchActivity.
 */
package net.ixdavel.pellatia.search;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public interface SearchActivityBinder {
	@ContributesAndroidInjector
	SearchActivity bindSearchActivity();
}
