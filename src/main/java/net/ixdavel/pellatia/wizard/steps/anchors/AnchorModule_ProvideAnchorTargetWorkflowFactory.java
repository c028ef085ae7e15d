/*
 * Supplies the anchor target step to Dagger. It stores the module and five providers, and get()
 * resolves them in parameter order before calling the module method, which also registers the step
 * as the layer's click listener. Because the layer comes from its own provider, the step is
 * attached to whatever layer that provider returns; with the layer binding scoped as a singleton,
 * that is the same layer other consumers in the component receive.
 */
package net.ixdavel.pellatia.wizard.steps.anchors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetStep;

public final class AnchorModule_ProvideAnchorTargetWorkflowFactory implements Factory<AnchorTargetStep> {
    private final AnchorModule module;

    private final Provider<CurrentActivityProvider> currentActivityProvider;

    private final Provider<MapViewProvider> mapViewProvider;

    /**
     * Provider of the layer the new step is attached to; the module call registers the step on
     * whatever instance this returns.
     */
    private final Provider<AnchorTargetLayer> anchorTargetLayerProvider;

    private final Provider<CameraHandler> cameraHandlerProvider;

    private final Provider<TourRepository> tourRepositoryProvider;

    public AnchorModule_ProvideAnchorTargetWorkflowFactory(
            AnchorModule module,
            Provider<CurrentActivityProvider> currentActivityProvider,
            Provider<MapViewProvider> mapViewProvider,
            Provider<AnchorTargetLayer> anchorTargetLayerProvider,
            Provider<CameraHandler> cameraHandlerProvider,
            Provider<TourRepository> tourRepositoryProvider) {
        this.module = module;
        this.currentActivityProvider = currentActivityProvider;
        this.mapViewProvider = mapViewProvider;
        this.anchorTargetLayerProvider = anchorTargetLayerProvider;
        this.cameraHandlerProvider = cameraHandlerProvider;
        this.tourRepositoryProvider = tourRepositoryProvider;
    }

    @Override
    public AnchorTargetStep get() {
        // Each call resolves all five providers afresh and runs the module method again, which
        // builds a step and registers it on the layer it received; the scope around this factory
        // decides how often that happens.
        return provideAnchorTargetWorkflow(module, currentActivityProvider.get(), mapViewProvider.get(), anchorTargetLayerProvider.get(), cameraHandlerProvider.get(), tourRepositoryProvider.get());
    }

    public static AnchorModule_ProvideAnchorTargetWorkflowFactory create(
            AnchorModule module,
            Provider<CurrentActivityProvider> currentActivityProvider,
            Provider<MapViewProvider> mapViewProvider,
            Provider<AnchorTargetLayer> anchorTargetLayerProvider,
            Provider<CameraHandler> cameraHandlerProvider,
            Provider<TourRepository> tourRepositoryProvider) {
        return new AnchorModule_ProvideAnchorTargetWorkflowFactory(
                module, currentActivityProvider, mapViewProvider, anchorTargetLayerProvider, cameraHandlerProvider, tourRepositoryProvider);
    }

    public static AnchorTargetStep provideAnchorTargetWorkflow(
            AnchorModule instance, CurrentActivityProvider currentActivityProvider, MapViewProvider mapViewProvider, AnchorTargetLayer anchorTargetLayer, CameraHandler cameraHandler, TourRepository tourRepository) {
        // The null check runs only after the module method returns, by which point the step is
        // already registered on the layer.
        return Preconditions.checkNotNullFromProvides(instance.provideAnchorTargetWorkflow(currentActivityProvider, mapViewProvider, anchorTargetLayer, cameraHandler, tourRepository));
    }
}
