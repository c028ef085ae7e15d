/*
 * Dagger factory for feature-config storage. The module method takes no dependencies, so get()
 * just delegates to it and rejects a null result. This yields a new local storage object each
 * time, unless a scope wraps it.
 */
package net.ixdavel.pellatia.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.features.storage.FeatureConfigStorage;

public final class FeatureConfigModule_ProvideCourierConfigStorageFactory implements Factory<FeatureConfigStorage> {
  private final FeatureConfigModule module;

  public FeatureConfigModule_ProvideCourierConfigStorageFactory(FeatureConfigModule module) {
    this.module = module;
  }

  @Override
  public FeatureConfigStorage get() {
    return provideCourierConfigStorage(module);
  }

  public static FeatureConfigModule_ProvideCourierConfigStorageFactory create(
      FeatureConfigModule module) {
    return new FeatureConfigModule_ProvideCourierConfigStorageFactory(module);
  }

  public static FeatureConfigStorage provideCourierConfigStorage(FeatureConfigModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigStorage());
  }
}
