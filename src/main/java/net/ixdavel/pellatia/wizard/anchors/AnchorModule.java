/*
 * Dagger module that supplies a singleton anchor target layer and a singleton anchor target step.
 * The step is built with that layer. It is then registered as the layer's anchor click listener,
 * so the layer's click events are delivered to the same step that draws on it.
 */
package net.ixdavel.pellatia.wizard.anchors;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetStep;

@dagger.Module
public class AnchorModule {

    /**
     * The layer parameter is the scoped instance from provideAnchorLayer, so the step and the
     * listener registration refer to the same layer object.
     */
    @Singleton
    @Provides
    AnchorTargetStep provideAnchorTargetWorkflow(CurrentActivityProvider currentActivityProvider,
                                                 DialogThemeProvider themeProvider,
                                                 MapViewProvider mapViewProvider,
                                                 AnchorTargetLayer anchorLayer,
                                                 CameraController cameraController,
                                                 CourierRepository courierRepository,
                                                 Geodesy geodesy
    ) {
        AnchorTargetStep anchorTargetStep =
                new AnchorTargetStep(currentActivityProvider, themeProvider, mapViewProvider, anchorLayer, cameraController, courierRepository, geodesy);
        // The step must be constructed before it can be registered, so registration follows
        // construction. Every call to this method registers its new step on the layer it was
        // given.
        anchorLayer.setOnAnchorClickListener(anchorTargetStep);
        return anchorTargetStep;
    }

    /**
     * Scoped as a singleton, so every consumer in the component, including
     * provideAnchorTargetWorkflow, shares one layer.
     */
    @Singleton
    @Provides
    AnchorTargetLayer provideAnchorLayer(Executor executor, LayerFactory layerFactory, Geodesy geodesy) {
        return new AnchorTargetLayer(executor, layerFactory, geodesy);
    }
}
