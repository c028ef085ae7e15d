/*
 * Supplies the CheckOffHandler through CourierModule.provideAutomatedCheckOffHandler. The
 * constructor and create() store the module with three providers. On each call, get() resolves a
 * Context, a TourRepository and a GrowlRepository, in that order, and passes them to the static
 * helper. The helper forwards them to the module and throws a NullPointerException when the module
 * returns null. No handler is kept here, so every get() call reaches the module.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.navigation.CheckOffHandler;

public final class CourierModule_ProvideAutomatedCheckOffHandlerFactory implements Factory<CheckOffHandler> {
  private final CourierModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourRepository> tripControllerProvider;

  private final Provider<GrowlRepository> growlManagerProvider;

  public CourierModule_ProvideAutomatedCheckOffHandlerFactory(CourierModule module,
      Provider<Context> contextProvider, Provider<TourRepository> tripControllerProvider,
      Provider<GrowlRepository> growlManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.growlManagerProvider = growlManagerProvider;
  }

  @Override
  public CheckOffHandler get() {
    // The provider calls are evaluated left to right, so if the Context provider throws, the two
    // repositories are never requested.
    return provideAutomatedCheckOffHandler(module, contextProvider.get(), tripControllerProvider.get(), growlManagerProvider.get());
  }

  public static CourierModule_ProvideAutomatedCheckOffHandlerFactory create(CourierModule module,
      Provider<Context> contextProvider, Provider<TourRepository> tripControllerProvider,
      Provider<GrowlRepository> growlManagerProvider) {
    return new CourierModule_ProvideAutomatedCheckOffHandlerFactory(module, contextProvider, tripControllerProvider, growlManagerProvider);
  }

  public static CheckOffHandler provideAutomatedCheckOffHandler(CourierModule instance,
      Context context, TourRepository tripController, GrowlRepository growlManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAutomatedCheckOffHandler(context, tripController, growlManager));
  }
}
