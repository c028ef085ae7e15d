/*
 * Dagger factory for the feature-config repository. get() pulls courier config, storage, client,
 * authentication info and the authentication controller from their providers, in that order. It
 * then hands them to the module, which constructs the repository and registers it as an
 * authentication-context listener. Because nothing is cached here, each get() both creates a new
 * repository and adds another listener. The scoping wrapper around this factory is what keeps that
 * to one, so this factory should not be called directly.
 */
package net.ixdavel.pellatia.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.features.comunication.FeatureConfigClient;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.features.storage.FeatureConfigStorage;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class FeatureConfigModule_ProvideCourierConfigRepositoryFactory implements Factory<FeatureConfigRepository> {
  private final FeatureConfigModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<FeatureConfigStorage> featureConfigStorageProvider;

  private final Provider<FeatureConfigClient> featureConfigClientProvider;

  /**
   * Despite its name, this field is the Provider that yields the AuthenticationInfoProvider
   * instance, not that instance itself.
   */
  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  public FeatureConfigModule_ProvideCourierConfigRepositoryFactory(FeatureConfigModule module,
      Provider<CourierConfig> courierConfigProvider,
      Provider<FeatureConfigStorage> featureConfigStorageProvider,
      Provider<FeatureConfigClient> featureConfigClientProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider,
      Provider<AuthenticationController> authenticationControllerProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.featureConfigStorageProvider = featureConfigStorageProvider;
    this.featureConfigClientProvider = featureConfigClientProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
  }

  @Override
  public FeatureConfigRepository get() {
    // Argument order must match the module method's parameter list, because the storage and client
    // are passed positionally between courier config and the authentication objects.
    return provideCourierConfigRepository(module, courierConfigProvider.get(), featureConfigStorageProvider.get(), featureConfigClientProvider.get(), authenticationInfoProvider.get(), authenticationControllerProvider.get());
  }

  public static FeatureConfigModule_ProvideCourierConfigRepositoryFactory create(
      FeatureConfigModule module, Provider<CourierConfig> courierConfigProvider,
      Provider<FeatureConfigStorage> featureConfigStorageProvider,
      Provider<FeatureConfigClient> featureConfigClientProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider,
      Provider<AuthenticationController> authenticationControllerProvider) {
    return new FeatureConfigModule_ProvideCourierConfigRepositoryFactory(module, courierConfigProvider, featureConfigStorageProvider, featureConfigClientProvider, authenticationInfoProvider, authenticationControllerProvider);
  }

  public static FeatureConfigRepository provideCourierConfigRepository(FeatureConfigModule instance,
      CourierConfig courierConfig, FeatureConfigStorage storage, FeatureConfigClient client,
      AuthenticationInfoProvider authenticationInfoProvider,
      AuthenticationController authenticationController) {
    // The module's side effect (listener registration) happens inside this call, before the null
    // check runs.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigRepository(courierConfig, storage, client, authenticationInfoProvider, authenticationController));
  }
}
