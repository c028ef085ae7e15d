/*
 * Supplies the SettingEntityFactory created by
 * PellatiaApplicationModule.provideSettingEntityFactory, which takes no inputs, so the module is
 * the only state held.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;

public final class PellatiaApplicationModule_ProvideSettingEntityFactoryFactory implements Factory<SettingEntityFactory> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvideSettingEntityFactoryFactory(PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public SettingEntityFactory get() {
    // No result is cached, so each call reaches the module again. A null result throws
    // NullPointerException in the static helper.
    return provideSettingEntityFactory(module);
  }

  public static PellatiaApplicationModule_ProvideSettingEntityFactoryFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvideSettingEntityFactoryFactory(module);
  }

  public static SettingEntityFactory provideSettingEntityFactory(PellatiaApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingEntityFactory());
  }
}
