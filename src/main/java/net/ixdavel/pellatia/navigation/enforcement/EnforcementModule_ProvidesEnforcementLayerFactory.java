/*
 * Supplies the EnforcementLayer binding from an EnforcementRepository, routing both get() and the
 * static providesEnforcementLayer through EnforcementModule.providesEnforcementLayer. The
 * repository is fetched only when get() runs, and each call asks the module for the layer again.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnforcementModule_ProvidesEnforcementLayerFactory
    implements Factory<EnforcementLayer> {
  private final EnforcementModule module;

  private final Provider<EnforcementRepository> enforcementRepositoryProvider;

  public EnforcementModule_ProvidesEnforcementLayerFactory(
      EnforcementModule module, Provider<EnforcementRepository> enforcementRepositoryProvider) {
    this.module = module;
    this.enforcementRepositoryProvider = enforcementRepositoryProvider;
  }

  @Override
  public EnforcementLayer get() {
    return providesEnforcementLayer(module, enforcementRepositoryProvider.get());
  }

  public static EnforcementModule_ProvidesEnforcementLayerFactory create(
      EnforcementModule module, Provider<EnforcementRepository> enforcementRepositoryProvider) {
    return new EnforcementModule_ProvidesEnforcementLayerFactory(
        module, enforcementRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository; checkNotNullFromProvides rejects a
   * null layer from the module.
   */
  public static EnforcementLayer providesEnforcementLayer(
      EnforcementModule instance, EnforcementRepository enforcementRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesEnforcementLayer(enforcementRepository));
  }
}
