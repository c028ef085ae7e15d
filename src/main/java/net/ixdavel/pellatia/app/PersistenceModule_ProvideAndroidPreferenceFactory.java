/*
 * Wraps PersistenceModule.provideAndroidPreference as a Factory: each get calls the module method
 * again and rejects a null result, and any single-instance behaviour comes from scoping applied
 * outside this class.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;

public final class PersistenceModule_ProvideAndroidPreferenceFactory implements Factory<AndroidPreference> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideAndroidPreferenceFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public AndroidPreference get() {
    return provideAndroidPreference(module);
  }

  public static PersistenceModule_ProvideAndroidPreferenceFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideAndroidPreferenceFactory(module);
  }

  public static AndroidPreference provideAndroidPreference(PersistenceModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAndroidPreference());
  }
}
