/*
 * Dagger module whose @Singleton providers supply one shared StopCorrectionWorkflow and one
 * StopCorrectionLayer per component.
 */
package net.ixdavel.pellatia.correction;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

@dagger.Module

public class StopCorrectionModule {

    /**
     * Passes its five dependencies straight to the workflow constructor; the tour repository
     * arrives under the name stopRepository.
     */
    @Provides
    @Singleton
    StopCorrectionWorkflow provideCheckpointCorrectionWorkflow(Context context, TourRepository stopRepository, NavigationSdk navigationSdk, StopLayer stopLayer, PlaceDataSource placeDataSource) {
        return new StopCorrectionWorkflow(context, stopRepository, navigationSdk, stopLayer, placeDataSource);
    }

    @Provides
    @Singleton
    StopCorrectionLayer provideStopCorrectionLayer(LayerFactory layerFactory) {
        // Builds the fragment's marker layer from the shared LayerFactory with a fixed string
        // argument.
        return new StopCorrectionLayer(layerFactory, "reference-symbol-layer");
    }
}
