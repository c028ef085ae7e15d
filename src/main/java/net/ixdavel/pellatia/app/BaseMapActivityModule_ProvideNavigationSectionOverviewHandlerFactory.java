/*
 * Builds a NavigationSectionOverviewHandler, the factory here with the most inputs: a
 * ContextProvider, a NavigationSdk, a CameraHandler, a ContinueNavigationScheduler, an AudioPlayer
 * and a MeasurementUnitProvider. All six arrive as providers and are stored untouched until get(),
 * which resolves each once in parameter order and hands them to the static helper. The helper
 * calls BaseMapActivityModule.provideNavigationSectionOverviewHandler and throws a
 * NullPointerException if that returns null. The scheduler input is of the same type that
 * BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory produces.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.overview.NavigationSectionOverviewHandler;

public final class BaseMapActivityModule_ProvideNavigationSectionOverviewHandlerFactory implements Factory<NavigationSectionOverviewHandler> {
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  /**
   * Yields the ContinueNavigationScheduler handed to the module as its fourth argument.
   */
  private final Provider<ContinueNavigationScheduler> continueNavigationHandlerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public BaseMapActivityModule_ProvideNavigationSectionOverviewHandlerFactory(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<ContinueNavigationScheduler> continueNavigationHandlerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.continueNavigationHandlerProvider = continueNavigationHandlerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public NavigationSectionOverviewHandler get() {
    // Resolving six providers per call means one get() may trigger construction of several
    // dependencies, including the scheduler and the SDK, depending on their own scoping;
    // resolution follows the parameter list from context provider to measurement unit provider.
    return provideNavigationSectionOverviewHandler(module, contextProvider.get(), navigationSdkProvider.get(), cameraHandlerProvider.get(), continueNavigationHandlerProvider.get(), audioPlayerProvider.get(), measurementUnitProvider.get());
  }

  public static BaseMapActivityModule_ProvideNavigationSectionOverviewHandlerFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<ContinueNavigationScheduler> continueNavigationHandlerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new BaseMapActivityModule_ProvideNavigationSectionOverviewHandlerFactory(module, contextProvider, navigationSdkProvider, cameraHandlerProvider, continueNavigationHandlerProvider, audioPlayerProvider, measurementUnitProvider);
  }

  public static NavigationSectionOverviewHandler provideNavigationSectionOverviewHandler(
      BaseMapActivityModule instance, ContextProvider contextProvider, NavigationSdk navigationSdk,
      CameraHandler cameraHandler, ContinueNavigationScheduler continueNavigationHandler,
      AudioPlayer audioPlayer, MeasurementUnitProvider measurementUnitProvider) {
    // The parameters all have distinct types, so a wrong order fails to compile rather than wiring
    // the wrong object; a null from the module still fails here at runtime.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationSectionOverviewHandler(contextProvider, navigationSdk, cameraHandler, continueNavigationHandler, audioPlayer, measurementUnitProvider));
  }
}
