/*
 * Declares a SplashActivity subcomponent and binds its factory into Dagger's multibound map of
 * AndroidInjector factories, keyed by SplashActivity.class. The injection framework can then look
 * the factory up by the activity's class and inject that activity.
 */
package net.ixdavel.pellatia.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.class
)
public abstract class SplashActivityBinder_BindSplashActivity {
  /**
   * Private, so the module only serves as a holder of bindings and is never instantiated.
   */
  private SplashActivityBinder_BindSplashActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
