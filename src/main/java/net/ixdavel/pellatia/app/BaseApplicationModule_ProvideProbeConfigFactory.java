/*
 * Supplies the telemetry ProbeConfig from a module method that takes no arguments. get() calls it
 * again each time and rejects null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;

public final class BaseApplicationModule_ProvideProbeConfigFactory implements Factory<ProbeConfig> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideProbeConfigFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public ProbeConfig get() {
    return provideProbeConfig(module);
  }

  public static BaseApplicationModule_ProvideProbeConfigFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideProbeConfigFactory(module);
  }

  /**
   * A null ProbeConfig from the module stops here with NullPointerException instead of reaching
   * the code that injects it.
   */
  public static ProbeConfig provideProbeConfig(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProbeConfig());
  }
}
