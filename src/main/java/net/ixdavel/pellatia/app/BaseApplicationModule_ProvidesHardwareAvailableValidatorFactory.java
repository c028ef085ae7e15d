/*
 * Turns a list of HardwareValidator objects into the single HardwareValidator that the module
 * builds from them. get() first resolves the list through its provider, then passes it to the
 * static providesHardwareAvailableValidator, which calls the module and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;

public final class BaseApplicationModule_ProvidesHardwareAvailableValidatorFactory
    implements Factory<HardwareValidator> {
  private final BaseApplicationModule module;

  /**
   * Queried on every get() call rather than once at construction, so each call may see a different
   * list, depending on how the list binding is provided.
   */
  private final Provider<List<HardwareValidator>> hardwareValidatorsProvider;

  public BaseApplicationModule_ProvidesHardwareAvailableValidatorFactory(
      BaseApplicationModule module,
      Provider<List<HardwareValidator>> hardwareValidatorsProvider) {
    this.module = module;
    this.hardwareValidatorsProvider = hardwareValidatorsProvider;
  }

  @Override
  public HardwareValidator get() {
    return providesHardwareAvailableValidator(module, hardwareValidatorsProvider.get());
  }

  public static BaseApplicationModule_ProvidesHardwareAvailableValidatorFactory create(
      BaseApplicationModule module,
      Provider<List<HardwareValidator>> hardwareValidatorsProvider) {
    return new BaseApplicationModule_ProvidesHardwareAvailableValidatorFactory(
        module, hardwareValidatorsProvider);
  }

  public static HardwareValidator providesHardwareAvailableValidator(
      BaseApplicationModule instance, List<HardwareValidator> hardwareValidators) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesHardwareAvailableValidator(hardwareValidators));
  }
}
