/*
 * Registers a subcomponent whose factory goes into a map keyed by TripFragment's class, so
 * injection for that fragment is found by its class.
 */
package net.ixdavel.pellatia.tour;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.class
)
public abstract class TripFragmentBinder_BindTripFragment {
  private TripFragmentBinder_BindTripFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TripFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TripFragmentSubcomponent.Factory builder);

  /**
   * Injects the members of a TripFragment; its Factory is the map entry bound above.
   */
  @Subcomponent
  public interface TripFragmentSubcomponent extends AndroidInjector<TripFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TripFragment> {}
  }
}
