/*
 * Supplies the client Config to Dagger by passing the context, PellatiaConfig and NavigationSdk
 * from its Providers to the module's Config provider. The Providers are resolved only when get()
 * runs.
 */
package com.ixdavel.pellatia.neighbour;

import android.content.Context;

import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.core.PellatiaConfig;

public final class NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory implements Factory<GrpcNearestNeighbourClient.Config> {
  private final NearestNeighbourModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory(NearestNeighbourModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  /**
   * Each call returns a new anonymous Config whose getters read the context, PellatiaConfig and
   * NavigationSdk resolved during that call.
   */
  @Override
  public GrpcNearestNeighbourClient.Config get() {
    return providesNearestNeighbourConfig(module, contextProvider.get(), pellatiaConfigProvider.get(), navigationSdkProvider.get());
  }

  /**
   * Stores the three providers without resolving any of them.
   */
  public static NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory create(
      NearestNeighbourModule module, Provider<Context> contextProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory(module, contextProvider, pellatiaConfigProvider, navigationSdkProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null, so no null Config is handed out
   * from here.
   */
  public static GrpcNearestNeighbourClient.Config providesNearestNeighbourConfig(
      NearestNeighbourModule instance, Context context, PellatiaConfig pellatiaConfig,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.providesNearestNeighbourConfig(context, pellatiaConfig, navigationSdk));
  }
}
