/*
 * Supplies StopCorrectionWorkflow instances by resolving a Context, TourRepository, NavigationSdk,
 * StopLayer and PlaceDataSource from their providers and passing them to
 * StopCorrectionModule.provideCheckpointCorrectionWorkflow. Both get() and the static
 * provideCheckpointCorrectionWorkflow follow that path: get() resolves the five providers, and the
 * static method calls the module and rejects a null result.
 */
package net.ixdavel.pellatia.correction;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.StopLayer;

public final class StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory implements Factory<StopCorrectionWorkflow> {
  private final StopCorrectionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourRepository> tripControllerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<StopLayer> nativeTripLayerProvider;

  private final Provider<PlaceDataSource> placeDataSourceProvider;

  public StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory(StopCorrectionModule module,
      Provider<Context> contextProvider, Provider<TourRepository> tripControllerProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<StopLayer> nativeTripLayerProvider,
      Provider<PlaceDataSource> placeDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.nativeTripLayerProvider = nativeTripLayerProvider;
    this.placeDataSourceProvider = placeDataSourceProvider;
  }

  @Override
  public StopCorrectionWorkflow get() {
    // Nothing is cached here. Every call resolves all five providers again and calls the module
    // again. Whether callers share one workflow therefore depends on those providers and on what
    // wraps this factory, not on this method.
    return provideCheckpointCorrectionWorkflow(module, contextProvider.get(), tripControllerProvider.get(), navigationSdkProvider.get(), nativeTripLayerProvider.get(), placeDataSourceProvider.get());
  }

  /**
   * This static entry point does the same as the constructor. It stores the providers without
   * calling any of them, so no dependency is resolved until get() runs.
   */
  public static StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory create(
      StopCorrectionModule module, Provider<Context> contextProvider,
      Provider<TourRepository> tripControllerProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<StopLayer> nativeTripLayerProvider,
      Provider<PlaceDataSource> placeDataSourceProvider) {
    return new StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory(module, contextProvider, tripControllerProvider, navigationSdkProvider, nativeTripLayerProvider, placeDataSourceProvider);
  }

  public static StopCorrectionWorkflow provideCheckpointCorrectionWorkflow(
      StopCorrectionModule instance, Context context, TourRepository tripController,
      NavigationSdk navigationSdk, StopLayer nativeTripLayer, PlaceDataSource placeDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of get() never receives a null workflow.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckpointCorrectionWorkflow(context, tripController, navigationSdk, nativeTripLayer, placeDataSource));
  }
}
