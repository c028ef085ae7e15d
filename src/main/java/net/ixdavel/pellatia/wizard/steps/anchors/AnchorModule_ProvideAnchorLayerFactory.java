/*
 * Supplies the anchor target layer to Dagger. It keeps the module plus providers for the location
 * repository and the layer factory. On each get() it fetches both, hands them to the module's
 * provideAnchorLayer and checks that the result is not null.
 */
package net.ixdavel.pellatia.wizard.steps.anchors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetLayer;

public final class AnchorModule_ProvideAnchorLayerFactory implements Factory<AnchorTargetLayer> {
    private final AnchorModule module;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<LayerFactory> layerFactoryProvider;

    public AnchorModule_ProvideAnchorLayerFactory(
            AnchorModule module,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LayerFactory> layerFactoryProvider) {
        this.module = module;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.layerFactoryProvider = layerFactoryProvider;
    }

    @Override
    public AnchorTargetLayer get() {
        // Both providers are queried on every call; this factory keeps no instance of its own.
        return provideAnchorLayer(module, locationRepositoryProvider.get(), layerFactoryProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the same arguments in the same
     * order.
     */
    public static AnchorModule_ProvideAnchorLayerFactory create(
            AnchorModule module,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LayerFactory> layerFactoryProvider) {
        return new AnchorModule_ProvideAnchorLayerFactory(
                module, locationRepositoryProvider, layerFactoryProvider);
    }

    public static AnchorTargetLayer provideAnchorLayer(
            AnchorModule instance, LocationRepository locationRepository, LayerFactory layerFactory) {
        // A null return from the module method raises a NullPointerException here rather than
        // reaching callers.
        return Preconditions.checkNotNullFromProvides(instance.provideAnchorLayer(locationRepository, layerFactory));
    }
}
