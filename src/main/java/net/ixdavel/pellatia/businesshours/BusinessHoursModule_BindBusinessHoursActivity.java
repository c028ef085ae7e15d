/*
 * Gives BusinessHoursActivity its own injector subcomponent. It puts that subcomponent's factory
 * into the class-keyed map of AndroidInjector factories, which is where dagger-android looks up
 * the injector for an activity of this class.
 */
package net.ixdavel.pellatia.businesshours;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.class)
public abstract class BusinessHoursModule_BindBusinessHoursActivity {
  /**
   * The constructor is private because Dagger only reads this class for its bindings.
   */
  private BusinessHoursModule_BindBusinessHoursActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BusinessHoursActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BusinessHoursActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BusinessHoursActivitySubcomponent extends AndroidInjector<BusinessHoursActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BusinessHoursActivity> {}
  }
}
