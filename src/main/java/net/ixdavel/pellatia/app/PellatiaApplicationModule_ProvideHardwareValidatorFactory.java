/*
 * Supplies the list of HardwareValidator objects that PellatiaApplicationModule builds from an
 * Android Context, rejecting a null list.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;

public final class PellatiaApplicationModule_ProvideHardwareValidatorFactory implements Factory<List<HardwareValidator>> {
  private final PellatiaApplicationModule module;

  private final Provider<Context> contextProvider;

  public PellatiaApplicationModule_ProvideHardwareValidatorFactory(PellatiaApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<HardwareValidator> get() {
    // Resolves the Context each time get() is called and passes it straight to the static helper.
    return provideHardwareValidator(module, contextProvider.get());
  }

  public static PellatiaApplicationModule_ProvideHardwareValidatorFactory create(
      PellatiaApplicationModule module, Provider<Context> contextProvider) {
    return new PellatiaApplicationModule_ProvideHardwareValidatorFactory(module, contextProvider);
  }

  public static List<HardwareValidator> provideHardwareValidator(PellatiaApplicationModule instance,
      Context context) {
    // Only the list reference is checked, so an empty list, or one holding null entries, passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideHardwareValidator(context));
  }
}
