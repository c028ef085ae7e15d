/*
 * Holds one provider per dependency of the depot info writer and turns them into a
 * DepotInfoFileWriter only when get is called. get resolves all six providers and passes the
 * values in a fixed order to the static providesDepotInfoFileWriter. That method hands them to the
 * module and enforces a non-null result. Nothing is stored beyond the module and the providers, so
 * every call repeats the whole resolution.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.authentication.info.DepotInfoFileWriter;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.security.AuthenticationController;

/**
 * Supplies a DepotInfoFileWriter from MapActivityModule.providesDepotInfoFileWriter. It combines
 * an Android Context, PellatiaConfig, AuthenticationController, DepotSettingsRepository,
 * CourierRepository and PermissionRequestHandler.
 */
public final class MapActivityModule_ProvidesDepotInfoFileWriterFactory implements Factory<DepotInfoFileWriter> {
  private final MapActivityModule module;

  /**
   * Provides an Android Context; whether it is an application or an activity context depends on
   * the binding, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<DepotSettingsRepository> depotSettingsRepositoryProvider;

  /**
   * Yields the CourierRepository that reaches the module as its tripController argument.
   */
  private final Provider<CourierRepository> tripControllerProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  public MapActivityModule_ProvidesDepotInfoFileWriterFactory(MapActivityModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepotSettingsRepository> depotSettingsRepositoryProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.depotSettingsRepositoryProvider = depotSettingsRepositoryProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
  }

  /**
   * Providers are read left to right: context, config, authentication, depot settings, courier
   * repository, permission handler. If one throws, the later ones are not read and the module is
   * not called.
   */
  @Override
  public DepotInfoFileWriter get() {
    return providesDepotInfoFileWriter(module, contextProvider.get(), pellatiaConfigProvider.get(), authenticationControllerProvider.get(), depotSettingsRepositoryProvider.get(), tripControllerProvider.get(), permissionRequestHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters. It reads no provider, so it
   * can be called before the dependencies are ready.
   */
  public static MapActivityModule_ProvidesDepotInfoFileWriterFactory create(
      MapActivityModule module, Provider<Context> contextProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepotSettingsRepository> depotSettingsRepositoryProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider) {
    return new MapActivityModule_ProvidesDepotInfoFileWriterFactory(module, contextProvider, pellatiaConfigProvider, authenticationControllerProvider, depotSettingsRepositoryProvider, tripControllerProvider, permissionRequestHandlerProvider);
  }

  /**
   * Usable without providers when all six values are already at hand; the arguments go to the
   * module in the order they arrive.
   */
  public static DepotInfoFileWriter providesDepotInfoFileWriter(MapActivityModule instance,
      Context context, PellatiaConfig pellatiaConfig,
      AuthenticationController authenticationController,
      DepotSettingsRepository depotSettingsRepository, CourierRepository tripController,
      PermissionRequestHandler permissionRequestHandler) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDepotInfoFileWriter(context, pellatiaConfig, authenticationController, depotSettingsRepository, tripController, permissionRequestHandler));
  }
}
