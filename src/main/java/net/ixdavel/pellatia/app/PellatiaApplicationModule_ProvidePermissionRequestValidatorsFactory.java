/*
 * Supplies the list of PermissionRequestValidator objects built by
 * PellatiaApplicationModule.providePermissionRequestValidators, which needs no inputs besides the
 * module itself.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.ixdavel.pellatia.android.base.permission.PermissionRequestValidator;

public final class PellatiaApplicationModule_ProvidePermissionRequestValidatorsFactory implements Factory<List<PermissionRequestValidator>> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvidePermissionRequestValidatorsFactory(
      PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public List<PermissionRequestValidator> get() {
    // No list is cached, so every get() calls the module again. Whether callers see one shared
    // list or a new one depends on the module.
    return providePermissionRequestValidators(module);
  }

  public static PellatiaApplicationModule_ProvidePermissionRequestValidatorsFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvidePermissionRequestValidatorsFactory(module);
  }

  public static List<PermissionRequestValidator> providePermissionRequestValidators(
      PellatiaApplicationModule instance) {
    // A null list throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRequestValidators());
  }
}
