/*
 * Lets Dagger obtain a TourSearchEntryProvider from CourierSearchModule. get pulls a current value
 * from each of the four providers and passes them to the module method through the static
 * providesTourSearchProvider, which rejects a null result. The factory itself keeps nothing, so
 * reusing one instance under @Singleton is handled outside this class.
 */
package net.ixdavel.pellatia.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourierSearchModule_ProvidesTourSearchProviderFactory implements Factory<TourSearchEntryProvider> {
  private final CourierSearchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<CourierClient> courierClientProvider;

  public CourierSearchModule_ProvidesTourSearchProviderFactory(CourierSearchModule module,
      Provider<Context> contextProvider, Provider<CourierConfig> courierConfigProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<CourierClient> courierClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.courierConfigProvider = courierConfigProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.courierClientProvider = courierClientProvider;
  }

  @Override
  public TourSearchEntryProvider get() {
    // Every call fetches fresh dependency values and runs the module method again, so two calls
    // build two providers unless scoping wraps this factory.
    return providesTourSearchProvider(module, contextProvider.get(), courierConfigProvider.get(), tourRepositoryProvider.get(), courierClientProvider.get());
  }

  // Static counterpart of the constructor, taking the same module and four providers in the same
  // order.
  public static CourierSearchModule_ProvidesTourSearchProviderFactory create(
      CourierSearchModule module, Provider<Context> contextProvider,
      Provider<CourierConfig> courierConfigProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<CourierClient> courierClientProvider) {
    return new CourierSearchModule_ProvidesTourSearchProviderFactory(module, contextProvider, courierConfigProvider, tourRepositoryProvider, courierClientProvider);
  }

  // checkNotNullFromProvides throws NullPointerException if the module method returns null, since
  // a @Provides method not marked @Nullable may not yield null.
  public static TourSearchEntryProvider providesTourSearchProvider(CourierSearchModule instance,
      Context context, CourierConfig courierConfig, TourRepository tourRepository,
      CourierClient courierClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesTourSearchProvider(context, courierConfig, tourRepository, courierClient));
  }
}
