/*
 * Supplies a ServiceTimeController from CourierModule.provideServiceTimeController, which receives
 * the navigation engine, the navigation event handler, the CourierRepository, the CourierClient
 * and an Executor. Construction only stores the module and the five providers. get resolves them
 * and delegates to the static provideServiceTimeController, which checks the module's result for
 * null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.statistics.ServiceTimeController;

public final class CourierModule_ProvideServiceTimeControllerFactory implements Factory<ServiceTimeController> {
  private final CourierModule module;

  private final Provider<NavigationEngine> routingProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  /**
   * Provides the CourierRepository that is handed to the module under the parameter name
   * tripController.
   */
  private final Provider<CourierRepository> tripControllerProvider;

  private final Provider<CourierClient> courierClientProvider;

  /**
   * The Executor is passed straight to the module; this class never submits work to it.
   */
  private final Provider<Executor> executorProvider;

  public CourierModule_ProvideServiceTimeControllerFactory(CourierModule module,
      Provider<NavigationEngine> routingProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<CourierClient> courierClientProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.routingProvider = routingProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.courierClientProvider = courierClientProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Every call obtains all five dependencies anew from their providers, in argument order, and
   * asks the module for a new result; nothing is cached in this class.
   */
  @Override
  public ServiceTimeController get() {
    return provideServiceTimeController(module, routingProvider.get(), navigationEventHandlerProvider.get(), tripControllerProvider.get(), courierClientProvider.get(), executorProvider.get());
  }

  public static CourierModule_ProvideServiceTimeControllerFactory create(CourierModule module,
      Provider<NavigationEngine> routingProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<CourierClient> courierClientProvider, Provider<Executor> executorProvider) {
    return new CourierModule_ProvideServiceTimeControllerFactory(module, routingProvider, navigationEventHandlerProvider, tripControllerProvider, courierClientProvider, executorProvider);
  }

  public static ServiceTimeController provideServiceTimeController(CourierModule instance,
      NavigationEngine routing, NavigationEventHandler navigationEventHandler,
      CourierRepository tripController, CourierClient courierClient, Executor executor) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceTimeController(routing, navigationEventHandler, tripController, courierClient, executor));
  }
}
