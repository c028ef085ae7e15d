/*
 * Registers a subcomponent factory for DrawOnImageFragment in the multibound map of
 * AndroidInjector factories, keyed by the fragment class. Injection requests for that fragment
 * build this subcomponent and inject its members.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.class)
public abstract class MapFeedbackFragmentBinder_BindDrawOnImageFragment {
  /**
   * The private constructor blocks instantiation; the module contributes only abstract bindings.
   */
  private MapFeedbackFragmentBinder_BindDrawOnImageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DrawOnImageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DrawOnImageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DrawOnImageFragmentSubcomponent
      extends AndroidInjector<DrawOnImageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DrawOnImageFragment> {}
  }
}
