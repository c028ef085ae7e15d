/*
 * Supplies a SuspendNotificationController by passing an Android Context and the CourierRepository
 * to CourierModule.provideSuspendNotificationController. get resolves both providers on each call
 * and routes them through the static helper, which also rejects a null result.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;

public final class CourierModule_ProvideSuspendNotificationControllerFactory implements Factory<SuspendNotificationController> {
  private final CourierModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the provider of the CourierRepository that the module receives as tripController.
   */
  private final Provider<CourierRepository> tripControllerProvider;

  public CourierModule_ProvideSuspendNotificationControllerFactory(CourierModule module,
      Provider<Context> contextProvider,
      Provider<CourierRepository> tripControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripControllerProvider = tripControllerProvider;
  }

  /**
   * Providers are read in argument order, context first, and nothing is cached between calls.
   */
  @Override
  public SuspendNotificationController get() {
    return provideSuspendNotificationController(module, contextProvider.get(), tripControllerProvider.get());
  }

  public static CourierModule_ProvideSuspendNotificationControllerFactory create(
      CourierModule module, Provider<Context> contextProvider,
      Provider<CourierRepository> tripControllerProvider) {
    return new CourierModule_ProvideSuspendNotificationControllerFactory(module, contextProvider, tripControllerProvider);
  }

  public static SuspendNotificationController provideSuspendNotificationController(
      CourierModule instance, Context context, CourierRepository tripController) {
    // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSuspendNotificationController(context, tripController));
  }
}
