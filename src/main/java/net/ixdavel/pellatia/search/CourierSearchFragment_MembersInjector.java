/*
 * Fills the dependency fields of an already created CourierSearchFragment for Dagger. The
 * constructor or create stores one Provider per dependency. injectMembers asks each provider for a
 * value in a fixed order and writes it through the matching static setter. The static setters only
 * assign, so they can set a single field without going through the providers.
 */
package net.ixdavel.pellatia.search;

import android.os.Handler;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourierSearchFragment_MembersInjector implements MembersInjector<CourierSearchFragment> {
  // Providers are kept instead of values, so each injectMembers call gets whatever the provider
  // yields at that moment. Depending on its scope, that is a new instance or a shared one.
  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<CourierClient> courierClientProvider;

  private final Provider<FeatureConfigRepository> featureConfigRepositoryProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<ImageProvider> imageProvider;

  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  // Arguments follow the same order as create. No null check is made here, so a null provider
  // fails only once injectMembers calls it.
  public CourierSearchFragment_MembersInjector(Provider<CourierConfig> courierConfigProvider,
      Provider<CourierClient> courierClientProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<Executor> executorProvider, Provider<Handler> handlerProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    this.courierConfigProvider = courierConfigProvider;
    this.courierClientProvider = courierClientProvider;
    this.featureConfigRepositoryProvider = featureConfigRepositoryProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
    this.imageProvider = imageProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
  }

  // Static equivalent of the constructor, returning the injector typed as the MembersInjector
  // interface.
  public static MembersInjector<CourierSearchFragment> create(
      Provider<CourierConfig> courierConfigProvider,
      Provider<CourierClient> courierClientProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<Executor> executorProvider, Provider<Handler> handlerProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    return new CourierSearchFragment_MembersInjector(courierConfigProvider, courierClientProvider, featureConfigRepositoryProvider, executorProvider, handlerProvider, imageProvider, authenticationInfoProvider);
  }

  @Override
  public void injectMembers(CourierSearchFragment instance) {
    // Providers are read in the order listed. If one throws, the fields set before it stay
    // assigned and the remaining ones are left untouched.
    injectCourierConfig(instance, courierConfigProvider.get());
    injectCourierClient(instance, courierClientProvider.get());
    injectFeatureConfigRepository(instance, featureConfigRepositoryProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectImageProvider(instance, imageProvider.get());
    injectAuthenticationInfoProvider(instance, authenticationInfoProvider.get());
  }

  // Each static setter writes straight into a field of the fragment that is visible within the
  // package. This is why the class shares the fragment's package. Null values are stored as given.
  public static void injectCourierConfig(CourierSearchFragment instance,
      CourierConfig courierConfig) {
    instance.courierConfig = courierConfig;
  }

  public static void injectCourierClient(CourierSearchFragment instance,
      CourierClient courierClient) {
    instance.courierClient = courierClient;
  }

  public static void injectFeatureConfigRepository(CourierSearchFragment instance,
      FeatureConfigRepository featureConfigRepository) {
    instance.featureConfigRepository = featureConfigRepository;
  }

  public static void injectExecutor(CourierSearchFragment instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectHandler(CourierSearchFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectImageProvider(CourierSearchFragment instance, ImageProvider imageProvider) {
    instance.imageProvider = imageProvider;
  }

  public static void injectAuthenticationInfoProvider(CourierSearchFragment instance,
      AuthenticationInfoProvider authenticationInfoProvider) {
    instance.authenticationInfoProvider = authenticationInfoProvider;
  }
}
