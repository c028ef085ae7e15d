/*
 * Fills the three dependency fields of a MapFeedbackFragment from Dagger providers. The
 * constructor, reached directly or through create, stores one provider per dependency.
 * injectMembers then asks each provider for an instance and hands it to the matching static
 * setter, which writes straight to the fragment's field.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.MapFeedbackController;

public final class MapFeedbackFragment_MembersInjector implements MembersInjector<MapFeedbackFragment> {
    private final Provider<LocationRepository> positionProvider;

    private final Provider<DrawOnImageManager> drawOnImageManagerProvider;

    private final Provider<MapFeedbackController> mapFeedbackControllerProvider;

    public MapFeedbackFragment_MembersInjector(Provider<LocationRepository> positionProvider, Provider<DrawOnImageManager> drawOnImageManagerProvider, Provider<MapFeedbackController> mapFeedbackControllerProvider) {
        this.positionProvider = positionProvider;
        this.drawOnImageManagerProvider = drawOnImageManagerProvider;
        this.mapFeedbackControllerProvider = mapFeedbackControllerProvider;
    }

    public static MembersInjector<MapFeedbackFragment> create(Provider<LocationRepository> positionProvider, Provider<DrawOnImageManager> drawOnImageManagerProvider, Provider<MapFeedbackController> mapFeedbackControllerProvider) {
        return new MapFeedbackFragment_MembersInjector(positionProvider, drawOnImageManagerProvider, mapFeedbackControllerProvider);
    }

    @Override
    public void injectMembers(MapFeedbackFragment instance) {
        // Each run of injectMembers calls get() once on every provider, in the order position,
        // drawing manager, controller. Whether that yields a fresh or a shared object depends on
        // the provider's binding.
        injectPositionProvider(instance, positionProvider.get());
        injectDrawOnImageManager(instance, drawOnImageManagerProvider.get());
        injectMapFeedbackController(instance, mapFeedbackControllerProvider.get());
    }

    /**
     * The static injectors assign directly to the fragment's fields, so those fields must stay
     * non-private and visible from this package for this class to compile.
     */
    public static void injectPositionProvider(MapFeedbackFragment instance, LocationRepository positionProvider) {
        instance.positionProvider = positionProvider;
    }

    public static void injectDrawOnImageManager(MapFeedbackFragment instance, DrawOnImageManager drawOnImageManager) {
        instance.drawOnImageManager = drawOnImageManager;
    }

    public static void injectMapFeedbackController(MapFeedbackFragment instance, MapFeedbackController mapFeedbackController) {
        instance.mapFeedbackController = mapFeedbackController;
    }
}
