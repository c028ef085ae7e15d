/*
 * Adds a SearchFragment entry to Dagger's class-keyed map of AndroidInjector factories. Injecting
 * a SearchFragment looks up its class in that map and builds this subcomponent through its
 * Factory.
 */
package net.ixdavel.pellatia.search;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Declares the injector subcomponent for SearchFragment. */
@dagger.Module(
		subcomponents = {
				SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.class
		})
public abstract class SearchFragmentBinder_BindSearchFragment {
	// Private constructor, because the module is only read for its declarations.
	private SearchFragmentBinder_BindSearchFragment() {}

	// Binds the subcomponent factory as the map value under the SearchFragment class key.
	@Binds
	@IntoMap
	@ClassKey(SearchFragment.class)
	abstract
	AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

	/** Subcomponent that injects SearchFragment instances. */
	@Subcomponent
	public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SearchFragment> {}
	}
}
