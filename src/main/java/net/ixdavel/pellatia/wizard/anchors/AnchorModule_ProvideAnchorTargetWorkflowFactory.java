/*
 * Dagger factory that exposes the module's anchor-target-step method as a Factory of
 * AnchorTargetStep. It holds one Provider per dependency. get() reads all seven Providers and
 * passes the results, with the module, to the static method. That method calls the module, which
 * builds the step and registers it as the click listener on the layer it received. The result is
 * then checked for null. The factory does no caching, so each get() builds a new step and
 * registers it again on whichever layer the layer Provider returns.
 */
package net.ixdavel.pellatia.wizard.anchors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetStep;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnchorModule_ProvideAnchorTargetWorkflowFactory implements Factory<AnchorTargetStep> {
  // Kept because provideAnchorTargetWorkflow is an instance method of the module.
  private final AnchorModule module;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  private final Provider<MapViewProvider> mapViewProvider;

  // Whether steps from repeated get() calls share one layer depends on what this Provider returns.
  private final Provider<AnchorTargetLayer> anchorTargetLayerProvider;

  private final Provider<CameraController> cameraControllerProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  private final Provider<Geodesy> geodesyProvider;

  // The Providers are only stored here. None is read until get() runs.
  public AnchorModule_ProvideAnchorTargetWorkflowFactory(AnchorModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<AnchorTargetLayer> anchorTargetLayerProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<CourierRepository> courierRepositoryProvider, Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.currentActivityProvider = currentActivityProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.mapViewProvider = mapViewProvider;
    this.anchorTargetLayerProvider = anchorTargetLayerProvider;
    this.cameraControllerProvider = cameraControllerProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public AnchorTargetStep get() {
    // All seven Providers are read on every call, in the order of the module method: activity,
    // theme, map view, layer, camera, repository, geodesy. The module's listener registration also
    // runs on every call.
    return provideAnchorTargetWorkflow(module, currentActivityProvider.get(), dialogThemeProvider.get(), mapViewProvider.get(), anchorTargetLayerProvider.get(), cameraControllerProvider.get(), courierRepositoryProvider.get(), geodesyProvider.get());
  }

  // Static entry point that only forwards to the constructor, keeping the same argument order.
  public static AnchorModule_ProvideAnchorTargetWorkflowFactory create(AnchorModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<AnchorTargetLayer> anchorTargetLayerProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<CourierRepository> courierRepositoryProvider, Provider<Geodesy> geodesyProvider) {
    return new AnchorModule_ProvideAnchorTargetWorkflowFactory(module, currentActivityProvider, dialogThemeProvider, mapViewProvider, anchorTargetLayerProvider, cameraControllerProvider, courierRepositoryProvider, geodesyProvider);
  }

  // Callers that already hold resolved instances can build a step here without Providers. The
  // listener registration on the given layer still takes place.
  public static AnchorTargetStep provideAnchorTargetWorkflow(AnchorModule instance,
      CurrentActivityProvider currentActivityProvider, DialogThemeProvider themeProvider,
      MapViewProvider mapViewProvider, AnchorTargetLayer anchorLayer,
      CameraController cameraController, CourierRepository courierRepository, Geodesy geodesy) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. Otherwise
    // the step is returned after the module has already attached it to the layer.
    return Preconditions.checkNotNullFromProvides(instance.provideAnchorTargetWorkflow(currentActivityProvider, themeProvider, mapViewProvider, anchorLayer, cameraController, courierRepository, geodesy));
  }
}
