/*
 * Supplies the EnforcementNotificationValidator binding, which depends only on an
 * EnforcementRepository; the same repository type also feeds the layer and handler factories in
 * this package. Each get() pulls the repository from its provider and passes it to
 * EnforcementModule.provideEnforcementNotificationValidator.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator;

public final class EnforcementModule_ProvideEnforcementNotificationValidatorFactory
    implements Factory<EnforcementNotificationValidator> {
  private final EnforcementModule module;

  private final Provider<EnforcementRepository> enforcementRepositoryProvider;

  public EnforcementModule_ProvideEnforcementNotificationValidatorFactory(
      EnforcementModule module,
      Provider<EnforcementRepository> enforcementRepositoryProvider) {
    this.module = module;
    this.enforcementRepositoryProvider = enforcementRepositoryProvider;
  }

  /**
   * No result is cached, so every call re-reads the repository provider and invokes the module
   * method again.
   */
  @Override
  public EnforcementNotificationValidator get() {
    return provideEnforcementNotificationValidator(module, enforcementRepositoryProvider.get());
  }

  public static EnforcementModule_ProvideEnforcementNotificationValidatorFactory create(
      EnforcementModule module,
      Provider<EnforcementRepository> enforcementRepositoryProvider) {
    return new EnforcementModule_ProvideEnforcementNotificationValidatorFactory(
        module, enforcementRepositoryProvider);
  }

  /**
   * Usable without a factory instance. A null return from the module method raises an exception
   * through checkNotNullFromProvides rather than reaching the caller.
   */
  public static EnforcementNotificationValidator provideEnforcementNotificationValidator(
      EnforcementModule instance, EnforcementRepository enforcementRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEnforcementNotificationValidator(enforcementRepository));
  }
}
