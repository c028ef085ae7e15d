/*
 * Adds a SearchActivity entry to Dagger's class-keyed map of AndroidInjector factories. Injecting
 * a SearchActivity looks up its class in that map and builds this subcomponent through its
 * Factory.
 */
package net.ixdavel.pellatia.search;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the injector subcomponent for SearchActivity.
 */
@dagger.Module(subcomponents = SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.class)
public abstract class SearchActivityBinder_BindSearchActivity {
	/**
	 * Private constructor, because the module is only read for its declarations.
	 */
	private SearchActivityBinder_BindSearchActivity() {}

	/**
	 * Binds the subcomponent factory as the map value under the SearchActivity class key.
	 */
	@Binds
	@IntoMap
	@ClassKey(SearchActivity.class)
	abstract
	AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

	/** Subcomponent that injects SearchActivity instances. */
	@Subcomponent
	public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SearchActivity> {}
	}
}
