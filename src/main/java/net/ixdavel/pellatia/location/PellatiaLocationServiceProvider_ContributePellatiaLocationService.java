package net.ixdavel.pellatia.location;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory for PellatiaLocationService built from
 * contributePellatiaLocationService.
 */
@dagger.Module(subcomponents = PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.class)
public abstract class PellatiaLocationServiceProvider_ContributePellatiaLocationService {
  private PellatiaLocationServiceProvider_ContributePellatiaLocationService() {}

  /**
   * Maps the PellatiaLocationService class to its subcomponent factory. AndroidInjection.inject looks
   * the factory up under this key.
   */
  @Binds
  @ClassKey(PellatiaLocationService.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PellatiaLocationServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface PellatiaLocationServiceSubcomponent extends AndroidInjector<PellatiaLocationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PellatiaLocationService> {}
  }
}
