/*
 * Dagger Factory that builds the BluetoothActivationHandler through BeaconDiscoveryModule. It
 * holds Provider handles for the Android Handler, context provider, info repository and
 * NavigationSdk, and resolves them only in get(). The static
 * provideBluetoothActivationDialogHandler takes ready instances and rejects a null module result
 * with NullPointerException. Argument order matters: the module method takes the Handler before
 * the context provider, while the handler's own constructor receives them the other way round.
 */
package net.ixdavel.pellatia.location.beacon;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class BeaconDiscoveryModule_ProvideBluetoothActivationDialogHandlerFactory implements Factory<BluetoothActivationHandler> {
  private final BeaconDiscoveryModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public BeaconDiscoveryModule_ProvideBluetoothActivationDialogHandlerFactory(
      BeaconDiscoveryModule module, Provider<Handler> handlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public BluetoothActivationHandler get() {
    // The four providers are resolved in declaration order on each call. Each call also makes a
    // new handler and registers it on both the info repository and NavigationSdk, so a second call
    // leaves two handlers receiving navigation events.
    return provideBluetoothActivationDialogHandler(module, handlerProvider.get(), contextProvider.get(), beaconInfoRepositoryProvider.get(), navigationSdkProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideBluetoothActivationDialogHandlerFactory create(
      BeaconDiscoveryModule module, Provider<Handler> handlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new BeaconDiscoveryModule_ProvideBluetoothActivationDialogHandlerFactory(module, handlerProvider, contextProvider, beaconInfoRepositoryProvider, navigationSdkProvider);
  }

  /**
   * Keep the parameter order aligned with the module method, handler then contextProvider, because
   * swapping them would not compile only if the types differ, and here they do.
   */
  public static BluetoothActivationHandler provideBluetoothActivationDialogHandler(
      BeaconDiscoveryModule module, Handler handler, ContextProvider contextProvider,
      BeaconInfoRepository beaconInfoRepository, NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(module.provideBluetoothActivationDialogHandler(handler, contextProvider, beaconInfoRepository, navigationSdk));
  }
}
