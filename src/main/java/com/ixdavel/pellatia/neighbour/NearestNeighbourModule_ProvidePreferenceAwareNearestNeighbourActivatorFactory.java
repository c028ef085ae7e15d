/*
 * Builds the LifecycleAwareNearestNeighbourActivator for Dagger from four Providers held since
 * construction. Each get() resolves the handler, context, client and layer at that moment and
 * passes them to the module's provider method through the static helper, which rejects a null
 * result. Handler comes before context here because that is the module method's parameter order.
 */
package com.ixdavel.pellatia.neighbour;

import android.content.Context;
import android.os.Handler;

import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory implements Factory<LifecycleAwareNearestNeighbourActivator> {
  /**
   * The module instance whose provider method does the building.
   */
  private final NearestNeighbourModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NearestNeighbourClient> nearestNeighbourClientProvider;

  private final Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider;

  public NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory(
      NearestNeighbourModule module, Provider<Handler> handlerProvider,
      Provider<Context> contextProvider,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider,
      Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
    this.nearestNeighbourClientProvider = nearestNeighbourClientProvider;
    this.nearestNeighbourLayerProvider = nearestNeighbourLayerProvider;
  }

  /**
   * Nothing is cached here: every call runs the module method again, creating a new activator and
   * registering it with PreferenceManager once more.
   */
  @Override
  public LifecycleAwareNearestNeighbourActivator get() {
    return providePreferenceAwareNearestNeighbourActivator(module, handlerProvider.get(), contextProvider.get(), nearestNeighbourClientProvider.get(), nearestNeighbourLayerProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are stored without being resolved.
   */
  public static NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory create(
      NearestNeighbourModule module, Provider<Handler> handlerProvider,
      Provider<Context> contextProvider,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider,
      Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider) {
    return new NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory(module, handlerProvider, contextProvider, nearestNeighbourClientProvider, nearestNeighbourLayerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * callers never get a null activator.
   */
  public static LifecycleAwareNearestNeighbourActivator providePreferenceAwareNearestNeighbourActivator(
      NearestNeighbourModule instance, Handler handler, Context context,
      NearestNeighbourClient nearestNeighbourClient, NearestNeighbourLayer nearestNeighbourLayer) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceAwareNearestNeighbourActivator(handler, context, nearestNeighbourClient, nearestNeighbourLayer));
  }
}
