/*
 * Wires the anchor-target wizard step and the map layer it works with, both as singletons. The
 * layer is built with two fixed layer names. The step-building method receives that layer, creates
 * the step and then registers the step as the layer's anchor click listener, which ties the two
 * objects together.
 */
package net.ixdavel.pellatia.wizard.steps.anchors;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetStep;

@dagger.Module
public class AnchorModule {

    @Provides
    @Singleton
    AnchorTargetStep provideAnchorTargetWorkflow(CurrentActivityProvider currentActivityProvider,
                                                 MapViewProvider mapViewProvider,
                                                 AnchorTargetLayer anchorTargetLayer,
                                                 CameraHandler cameraHandler,
                                                 TourRepository tourRepository) {
        AnchorTargetStep anchorTargetStep = new AnchorTargetStep(currentActivityProvider, mapViewProvider,
            anchorTargetLayer, cameraHandler, tourRepository);
        // The step must exist before it can be registered, hence this order. The layer here is the
        // one the graph supplies, so every holder of that singleton layer sees this step as its
        // listener.
        anchorTargetLayer.setOnAnchorClickListener(anchorTargetStep);

        return anchorTargetStep;
    }

    @Provides
    @Singleton
    AnchorTargetLayer provideAnchorLayer(LocationRepository locationRepository, LayerFactory layerFactory) {
        return new AnchorTargetLayer(locationRepository, layerFactory,
                "reference-line-layer",
                "reference-symbol-layer");
    }
}
