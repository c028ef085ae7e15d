/*
 * Assigns the three injected fields of PellatiaLocationService: the LocationProvider array, the
 * Handler and the LocationStorage. injectMembers pulls one value from each Provider, in that
 * order, and writes it through the static inject methods. AndroidInjection.inject in the service's
 * onCreate fills these fields before the service reads locationProviders, so the array must be
 * available by then.
 */
package net.ixdavel.pellatia.location;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.pellatia.location.persistence.LocationStorage;

public final class PellatiaLocationService_MembersInjector implements MembersInjector<PellatiaLocationService> {
  private final Provider<LocationProvider[]> locationProvidersProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LocationStorage> locationStorageProvider;

  public PellatiaLocationService_MembersInjector(
      Provider<LocationProvider[]> locationProvidersProvider, Provider<Handler> handlerProvider,
      Provider<LocationStorage> locationStorageProvider) {
    this.locationProvidersProvider = locationProvidersProvider;
    this.handlerProvider = handlerProvider;
    this.locationStorageProvider = locationStorageProvider;
  }

  public static MembersInjector<PellatiaLocationService> create(
      Provider<LocationProvider[]> locationProvidersProvider, Provider<Handler> handlerProvider,
      Provider<LocationStorage> locationStorageProvider) {
    return new PellatiaLocationService_MembersInjector(locationProvidersProvider, handlerProvider, locationStorageProvider);
  }

  @Override
  public void injectMembers(PellatiaLocationService instance) {
    // Each injectMembers call asks the providers again; whether the values are shared instances
    // depends on how the bindings are scoped.
    injectLocationProviders(instance, locationProvidersProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectLocationStorage(instance, locationStorageProvider.get());
  }

  public static void injectLocationProviders(PellatiaLocationService instance,
      LocationProvider[] locationProviders) {
    // The field is assigned directly, which is why the service declares its injected fields
    // non-private.
    instance.locationProviders = locationProviders;
  }

  public static void injectHandler(PellatiaLocationService instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectLocationStorage(PellatiaLocationService instance,
      LocationStorage locationStorage) {
    instance.locationStorage = locationStorage;
  }
}
