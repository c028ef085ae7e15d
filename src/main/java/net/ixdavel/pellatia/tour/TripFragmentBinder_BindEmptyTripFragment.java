/*
 * Registers a subcomponent whose factory is bound into a map keyed by EmptyTripFragment's class,
 * so the injector can be looked up by that class.
 */
package net.ixdavel.pellatia.tour;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.class
)
public abstract class TripFragmentBinder_BindEmptyTripFragment {
  private TripFragmentBinder_BindEmptyTripFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EmptyTripFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmptyTripFragmentSubcomponent.Factory builder);

  /**
   * Injects the members of an EmptyTripFragment; its Factory is the value stored under the class
   * key above.
   */
  @Subcomponent
  public interface EmptyTripFragmentSubcomponent extends AndroidInjector<EmptyTripFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmptyTripFragment> {}
  }
}
