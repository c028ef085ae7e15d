/*
 * Dagger module that declares an injector subcomponent for DestinationReachedDialog and registers
 * its factory in the class-keyed injector map. AndroidSupportInjection.inject in the fragment's
 * onAttach finds the factory there by the fragment's class.
 */
package net.ixdavel.pellatia.navigation;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        DestinationReachedDialog_DestinationReachedDialogBinder_BindDestinationReachedDialog
            .DestinationReachedDialogSubcomponent.class
)
public abstract class DestinationReachedDialog_DestinationReachedDialogBinder_BindDestinationReachedDialog {
  /**
   * Private constructor: the module is only read for its bindings.
   */
  private DestinationReachedDialog_DestinationReachedDialogBinder_BindDestinationReachedDialog() {}

  /**
   * Puts the subcomponent's factory into the injector map under DestinationReachedDialog.class.
   */
  @Binds
  @IntoMap
  @ClassKey(DestinationReachedDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DestinationReachedDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface DestinationReachedDialogSubcomponent
      extends AndroidInjector<DestinationReachedDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DestinationReachedDialog> {}
  }
}
