/*
 * Gives BusinessHoursFragment its own injector subcomponent. It puts that subcomponent's factory
 * into the class-keyed map of AndroidInjector factories, which is where dagger-android looks up
 * the injector for a fragment of this class.
 */
package net.ixdavel.pellatia.businesshours;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.class)
public abstract class BusinessHoursModule_BindBusinessHoursFragment {
  /**
   * The constructor is private because Dagger only reads this class for its bindings.
   */
  private BusinessHoursModule_BindBusinessHoursFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BusinessHoursFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BusinessHoursFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BusinessHoursFragmentSubcomponent extends AndroidInjector<BusinessHoursFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BusinessHoursFragment> {}
  }
}
