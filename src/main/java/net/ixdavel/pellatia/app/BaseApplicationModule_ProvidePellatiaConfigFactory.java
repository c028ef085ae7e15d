package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.core.PellatiaConfig;

/**
 * Each get() calls providePellatiaConfig again. This factory does not keep the config, so whether one
 * instance is shared depends on the module.
 */
public final class BaseApplicationModule_ProvidePellatiaConfigFactory implements Factory<PellatiaConfig> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidePellatiaConfigFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public PellatiaConfig get() {
    return providePellatiaConfig(module);
  }

  public static BaseApplicationModule_ProvidePellatiaConfigFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidePellatiaConfigFactory(module);
  }

  public static PellatiaConfig providePellatiaConfig(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePellatiaConfig());
  }
}
