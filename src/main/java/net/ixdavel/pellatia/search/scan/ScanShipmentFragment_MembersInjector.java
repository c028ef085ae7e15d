/*
 * Fills a ScanShipmentFragment's fields from four javax.inject providers: a scheduled executor, a
 * Handler, a tour creator and a tour repository. injectMembers asks each provider for an instance
 * and assigns it through one static method per field, in the order executor, handler, tour
 * creator, repository. The static methods write the fields directly, so those fields cannot be
 * private, and each can also be called on its own to set one field. Whether a provider returns a
 * shared instance or a new one on each call depends on how it was bound, not on this class.
 */
package net.ixdavel.pellatia.search.scan;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Named;
import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.tour.creation.TourCreator;

public final class ScanShipmentFragment_MembersInjector implements MembersInjector<ScanShipmentFragment> {
  private final Provider<ScheduledExecutorService> executorServiceProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<TourCreator> tourCreatorProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  public ScanShipmentFragment_MembersInjector(
      Provider<ScheduledExecutorService> executorServiceProvider, Provider<Handler> handlerProvider,
      Provider<TourCreator> tourCreatorProvider, Provider<TourRepository> tourRepositoryProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.handlerProvider = handlerProvider;
    this.tourCreatorProvider = tourCreatorProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  /**
   * Static factory; it only wraps the given providers and does not call them.
   */
  public static MembersInjector<ScanShipmentFragment> create(
      Provider<ScheduledExecutorService> executorServiceProvider, Provider<Handler> handlerProvider,
      Provider<TourCreator> tourCreatorProvider, Provider<TourRepository> tourRepositoryProvider) {
    return new ScanShipmentFragment_MembersInjector(executorServiceProvider, handlerProvider, tourCreatorProvider, tourRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanShipmentFragment instance) {
    // Providers are asked for their values only at injection time, once per field and per injected
    // fragment.
    injectExecutorService(instance, executorServiceProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectTourCreator(instance, tourCreatorProvider.get());
    injectTourRepository(instance, tourRepositoryProvider.get());
  }

  /**
   * The Named qualifier marks the executor as the one bound under
   * "DefaultScheduledExecutorService".
   */
  @InjectedFieldSignature("net.ixdavel.pellatia.search.scan.ScanShipmentFragment.executorService")
  @Named("DefaultScheduledExecutorService")
  public static void injectExecutorService(ScanShipmentFragment instance,
      ScheduledExecutorService executorService) {
    // A plain assignment: the value is stored as given, including null.
    instance.executorService = executorService;
  }

  public static void injectHandler(ScanShipmentFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectTourCreator(ScanShipmentFragment instance, TourCreator tourCreator) {
    instance.tourCreator = tourCreator;
  }

  public static void injectTourRepository(ScanShipmentFragment instance,
      TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }
}
