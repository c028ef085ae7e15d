/*
 * Assembles the EnforcementNotificationHandler from four dependencies, each drawn from its own
 * provider: a NavigationSdk, an EnforcementRepository, an EnforcementNotificationValidator and an
 * EnforcementNotificationPlayer. The constructor or create stores the module and the providers.
 * get() resolves every provider at that moment and hands the values to the static method, which
 * forwards them to EnforcementModule.provideEnforcementNotificationController and rejects a null
 * result.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator;

/**
 * Dagger factory for the EnforcementNotificationHandler binding.
 */
public final class EnforcementModule_ProvideEnforcementNotificationControllerFactory
    implements Factory<EnforcementNotificationHandler> {
  private final EnforcementModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  /**
   * Held as a provider rather than a value, so the repository is resolved only when get() runs,
   * not when this factory is built.
   */
  private final Provider<EnforcementRepository> enforcementRepositoryProvider;

  private final Provider<EnforcementNotificationValidator>
      enforcementNotificationValidatorProvider;

  private final Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider;

  public EnforcementModule_ProvideEnforcementNotificationControllerFactory(
      EnforcementModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<EnforcementRepository> enforcementRepositoryProvider,
      Provider<EnforcementNotificationValidator> enforcementNotificationValidatorProvider,
      Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.enforcementRepositoryProvider = enforcementRepositoryProvider;
    this.enforcementNotificationValidatorProvider = enforcementNotificationValidatorProvider;
    this.enforcementNotificationPlayerProvider = enforcementNotificationPlayerProvider;
  }

  /**
   * The four providers are read in declaration order on every call, so each get() can yield a
   * distinct handler unless the providers or the module return shared instances.
   */
  @Override
  public EnforcementNotificationHandler get() {
    return provideEnforcementNotificationController(
        module,
        navigationSdkProvider.get(),
        enforcementRepositoryProvider.get(),
        enforcementNotificationValidatorProvider.get(),
        enforcementNotificationPlayerProvider.get());
  }

  /**
   * Equivalent to the constructor and does not validate its arguments, so a null provider only
   * fails later, when get() dereferences it.
   */
  public static EnforcementModule_ProvideEnforcementNotificationControllerFactory create(
      EnforcementModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<EnforcementRepository> enforcementRepositoryProvider,
      Provider<EnforcementNotificationValidator> enforcementNotificationValidatorProvider,
      Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider) {
    return new EnforcementModule_ProvideEnforcementNotificationControllerFactory(
        module,
        navigationSdkProvider,
        enforcementRepositoryProvider,
        enforcementNotificationValidatorProvider,
        enforcementNotificationPlayerProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies build the handler directly. The argument
   * order here must match the module method's parameter order. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static EnforcementNotificationHandler provideEnforcementNotificationController(
      EnforcementModule instance,
      NavigationSdk navigationSdk,
      EnforcementRepository enforcementRepository,
      EnforcementNotificationValidator enforcementNotificationValidator,
      EnforcementNotificationPlayer enforcementNotificationPlayer) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEnforcementNotificationController(
            navigationSdk,
            enforcementRepository,
            enforcementNotificationValidator,
            enforcementNotificationPlayer));
  }
}
