/*
 * Registers a subcomponent factory for DetailedPreferencesFragment in Dagger's map of injector
 * factories keyed by class. AndroidSupportInjection.inject, called in the fragment's onAttach,
 * looks up the fragment's class in that map and uses the factory to create a subcomponent that
 * injects the fragment's fields.
 */
package net.ixdavel.pellatia.preferences;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.class
)
public abstract class PreferencesModuleBinder_BindDetailedPreferencesFragment {
  /**
   * The private constructor blocks instantiation, since the class only carries bindings.
   */
  private PreferencesModuleBinder_BindDetailedPreferencesFragment() {}

  /**
   * The map key is the fragment class, and Dagger rejects a second binding with the same class
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(DetailedPreferencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DetailedPreferencesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DetailedPreferencesFragmentSubcomponent extends AndroidInjector<DetailedPreferencesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DetailedPreferencesFragment> {}
  }
}
