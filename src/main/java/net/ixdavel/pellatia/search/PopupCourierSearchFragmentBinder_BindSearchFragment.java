/*
 * Dagger-Android module behind the binder. It declares a subcomponent that injects
 * CourierSearchFragment and puts that subcomponent's factory into the injector map under the
 * CourierSearchFragment class key. That key is how the fragment's injector is found when the
 * fragment asks to be injected.
 */
package net.ixdavel.pellatia.search;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.class)
public abstract class PopupCourierSearchFragmentBinder_BindSearchFragment {
  private PopupCourierSearchFragmentBinder_BindSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CourierSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourierSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CourierSearchFragmentSubcomponent extends AndroidInjector<CourierSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourierSearchFragment> {}
  }
}
