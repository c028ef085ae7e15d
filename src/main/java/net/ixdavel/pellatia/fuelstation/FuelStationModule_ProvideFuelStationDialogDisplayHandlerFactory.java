/*
 * Adapts the module's dialog display handler method to a Dagger Factory. create only stores the
 * module and two providers. Each get call pulls a context provider and a navigation SDK from them
 * and hands both to the static provide method, which calls the module and rejects a null result.
 * Nothing is cached here, so any reuse of a handler is up to whatever wraps this factory.
 */
package net.ixdavel.pellatia.fuelstation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.fuelstation.dialog.FuelStationDialogDisplayHandler;

public final class FuelStationModule_ProvideFuelStationDialogDisplayHandlerFactory implements Factory<FuelStationDialogDisplayHandler> {
  private final FuelStationModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public FuelStationModule_ProvideFuelStationDialogDisplayHandlerFactory(FuelStationModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public FuelStationDialogDisplayHandler get() {
    // Both providers are resolved again on every call, in the order the module method takes them.
    return provideFuelStationDialogDisplayHandler(module, contextProvider.get(), navigationSdkProvider.get());
  }

  public static FuelStationModule_ProvideFuelStationDialogDisplayHandlerFactory create(
      FuelStationModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new FuelStationModule_ProvideFuelStationDialogDisplayHandlerFactory(module, contextProvider, navigationSdkProvider);
  }

  public static FuelStationDialogDisplayHandler provideFuelStationDialogDisplayHandler(
      FuelStationModule instance, ContextProvider contextProvider, NavigationSdk navigationSdk) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands null to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFuelStationDialogDisplayHandler(contextProvider, navigationSdk));
  }
}
