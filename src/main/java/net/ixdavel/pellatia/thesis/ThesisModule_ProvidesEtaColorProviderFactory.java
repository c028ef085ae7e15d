/*
 * Dagger factory that obtains an EtaColorProvider from ThesisModule's providesEtaColorProvider,
 * which takes no dependencies. get and the static method both call the module and throw if it
 * returns null. The factory stores only the module.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.info.eta.EtaColorProvider;

public final class ThesisModule_ProvidesEtaColorProviderFactory implements Factory<EtaColorProvider> {
  private final ThesisModule module;

  public ThesisModule_ProvidesEtaColorProviderFactory(ThesisModule module) {
    this.module = module;
  }

  @Override
  public EtaColorProvider get() {
    return providesEtaColorProvider(module);
  }

  public static ThesisModule_ProvidesEtaColorProviderFactory create(ThesisModule module) {
    return new ThesisModule_ProvidesEtaColorProviderFactory(module);
  }

  public static EtaColorProvider providesEtaColorProvider(ThesisModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEtaColorProvider());
  }
}
