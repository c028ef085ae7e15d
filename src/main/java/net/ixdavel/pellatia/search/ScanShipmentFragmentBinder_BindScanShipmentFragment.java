/*
 * Dagger-Android module behind the binder. It declares a subcomponent that injects
 * ScanShipmentFragment and maps that subcomponent's factory under the ScanShipmentFragment class
 * key. AndroidSupportInjection.inject in onAttach finds the fragment's injector through that key.
 */
package net.ixdavel.pellatia.search;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.class)
public abstract class ScanShipmentFragmentBinder_BindScanShipmentFragment {
  private ScanShipmentFragmentBinder_BindScanShipmentFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ScanShipmentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanShipmentFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScanShipmentFragmentSubcomponent extends AndroidInjector<ScanShipmentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanShipmentFragment> {}
  }
}
