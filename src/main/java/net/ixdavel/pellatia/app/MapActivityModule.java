/*
 * Supplies the map screen's Dagger bindings: an ordered list of map layers filtered by two
 * settings, a fixed-order array of intent consumers, and one concrete implementation each for
 * several interfaces. Some providers here feed others through the component. The preloaded routes
 * layer built below is a parameter of the layer list, and the shop intent consumer built below is
 * a parameter of the consumer array. Every method is @Singleton, so within one component each
 * result is built once and then shared. The settings read while building the layer list are
 * therefore read only at that first build.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.account.AccountHelper;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.battery.ChargingAwareForegroundReceiver;
import net.ixdavel.pellatia.correction.StopCorrectionLayer;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.navigation.route.RouteCache;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.intent.GeoIntentConsumer;
import net.ixdavel.pellatia.intent.ShopIntentConsumer;
import net.ixdavel.pellatia.intent.StopGeoIntentDataHandler;
import net.ixdavel.pellatia.intent.TourIdIntentConsumer;
import net.ixdavel.pellatia.intent.TourNavigationIntentConsumer;
import net.ixdavel.pellatia.map.JobLayer;
import net.ixdavel.pellatia.map.PreloadedRoutesLayer;
import net.ixdavel.pellatia.fuelstation.map.FuelStationLayer;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.navigation.camera.LandscapePaddingProvider;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementLayer;
import net.ixdavel.pellatia.navigation.location.LocationLayer;
import net.ixdavel.pellatia.navigation.location.LocationTrailLayer;
import net.ixdavel.pellatia.navigation.maneuver.DirectionArrowLayer;
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer;
import net.ixdavel.pellatia.navigation.maneuver.TurnArrowLayer;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.traffic.TrafficLayer;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.search.SearchViewModel;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.steps.destination.FavoritesEmptyListEntryProvider;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

/**
 * The module has no fields, so each provider method depends only on its arguments and, for the
 * layer list, on the preference values read when that method runs.
 */
@dagger.Module
public class MapActivityModule {

    /**
     * Every argument is resolved before the body runs; the body only decides membership and order.
     * Example with both settings off: the traffic layer comes first, the regular location layer
     * second, then the rest in the order below. With the debug setting on, the named debug layer
     * takes the second slot instead, and nothing else changes.
     */
    @Provides
    @Singleton
    List<MapLayer> provideMapLayers(TrafficEventLayer trafficEventLayer,
                                                        MapboxRouteLayer routeLayer,
                                                        LocationTrailLayer locationTrailLayer,
                                                        EnforcementLayer enforcementLayer,
                                                        LocationLayer locationLayer,
                                                        TicketLocationLayer ticketLocationLayer,
                                                        ManeuverLayer maneuverLayer,
                                                        JobLayer jobLayer,
                                                        StopLayer stopLayer,
                                                        NearestNeighbourLayer nearestNeighbourLayer,
                                                        StopCorrectionLayer stopCorrectionLayer,
                                                        AddStopLayer addStopLayer,
                                                        TrafficLayer trafficLayer,
                                                        ClosureSelectionMapLayer closureSelectionMapLayer,
                                                        AnchorTargetLayer anchorLayer,
                                                        TurnArrowLayer turnArrowLayer,
                                                        DirectionArrowLayer directionArrowLayer,
                                                        @Named("DebugLocationLayer") MapLayer debugLocationLayer,
                                                        PreloadedRoutesLayer preloadedRoutesLayer,
                                                        FuelStationLayer fuelStationLayer) {
        // A plain mutable ArrayList. Under the singleton scope every consumer holds this same
        // instance, so an edit made through one reference is seen through all the others.
        List<MapLayer> layers = new ArrayList<>();

        // Hiding custom layers yields an empty list, never null. All twenty layers were already
        // constructed as arguments before this check, so side effects of their creation still
        // happen, such as the preloaded routes layer registering with the navigation SDK.
        if (PreferenceManager.getBoolean(R.string.key_settings_hide_custom_map_layers)) {
            return layers;
        }

        layers.add(trafficLayer);
        // Exactly one location layer enters the list. The other one was still built as an argument
        // and is simply left out.
        if (PreferenceManager.getBoolean(R.string.key_settings_debug_location_layer)) {
            layers.add(debugLocationLayer);
        } else {
            layers.add(locationLayer);
        }
        // The add order is the order consumers of the list see, so keep it stable when inserting a
        // layer. When not hidden, the list holds 19 entries from 20 layer arguments.
        // The traffic event layer is bound by its interface; the bound IncidentLayer is a map layer.
        layers.add((MapLayer) trafficEventLayer);
        layers.add(nearestNeighbourLayer);
        layers.add(ticketLocationLayer);
        layers.add(anchorLayer);
        layers.add(stopLayer);
        layers.add(jobLayer);
        layers.add(addStopLayer);
        layers.add(stopCorrectionLayer);
        layers.add(closureSelectionMapLayer);
        layers.add(maneuverLayer);
        // This instance comes from providePreloadedRoutesLayer below, and that method, not this
        // one, owns its navigation SDK listener setup.
        layers.add(preloadedRoutesLayer);
        layers.add(fuelStationLayer);
        layers.add(locationTrailLayer);
        layers.add(routeLayer);
        layers.add(enforcementLayer);
        layers.add(turnArrowLayer);
        layers.add(directionArrowLayer);

        return layers;
    }

    /**
     * Takes no dependencies. The scope makes the component hand out one shared receiver rather
     * than a new one per injection point.
     */
    @Provides
    @Singleton
    ChargingAwareForegroundReceiver providesChargingAwareForegroundReceiver() {
        return new ChargingAwareForegroundReceiver();
    }

    /**
     * Builds a four-element array in a fixed order: geo, tour id, tour navigation, shop. The two
     * middle consumers are constructed here rather than injected, so they get exactly the handler,
     * courier config and tour repository passed in, and both receive the same tour repository
     * object. The array is mutable and, being scoped, shared by everything that injects it.
     */
    @Provides
    @Singleton
    IntentConsumer[] provideIntentConsumers(Handler handler,
                                            CourierConfig courierConfig,
                                            TourRepository tourRepository,
                                            ShopIntentConsumer shopIntentConsumer,
                                            GeoIntentConsumer geoIntentConsumer,
                                            NavigationStartDelegate navigationStartDelegate) {
        return new IntentConsumer[]{
                geoIntentConsumer,
                new TourIdIntentConsumer(handler, courierConfig, tourRepository),
                new TourNavigationIntentConsumer(courierConfig, tourRepository, navigationStartDelegate),
                shopIntentConsumer
        };
    }

    /**
     * Supplies the ShopIntentConsumer that provideIntentConsumers receives, built from the account
     * helper alone.
     */
    @Provides
    @Singleton
    ShopIntentConsumer provideShopIntentConsumer(AccountHelper accountHelper) {
        return new ShopIntentConsumer(accountHelper);
    }

    /**
     * The declared return type is the binding key, so code asking for
     * GeoIntentConsumer.DataHandler receives a StopGeoIntentDataHandler built from these four
     * dependencies.
     */
    @Provides
    @Singleton
    GeoIntentConsumer.DataHandler provideDataHandler(ContextProvider contextProvider,
                                                     TourRepository tourRepository,
                                                     TourCreator tourCreator,
                                                     CameraHandler cameraHandler) {
        return new StopGeoIntentDataHandler(contextProvider, tourRepository, tourCreator, cameraHandler);
    }

    /**
     * Same pattern: code asking for SearchViewModel.EmptyListEntryProvider receives the
     * favourites-backed implementation built from the favourite destination repository.
     */
    @Provides
    @Singleton
    SearchViewModel.EmptyListEntryProvider provideEmptyListEntryProvider(FavoriteDestinationRepository favoriteDestinationRepository) {
        return new FavoritesEmptyListEntryProvider(favoriteDestinationRepository);
    }


    /**
     * Builds the layer, then registers that same instance as both a navigation-started and a
     * navigation-stopped listener before returning it. It is therefore wired to the SDK before any
     * other class can receive it. The scope keeps this to one registration per component; a direct
     * second call would build and register another, separate layer. Nothing in this module removes
     * these listeners.
     */
    @Provides
    @Singleton
    PreloadedRoutesLayer providePreloadedRoutesLayer(RouteCache routeCache, TourRepository tourRepository, NavigationSdk navigationSdk, AppThemeProvider appThemeProvider) {
        PreloadedRoutesLayer preloadedRoutesLayer = new PreloadedRoutesLayer(routeCache, tourRepository, navigationSdk, appThemeProvider, "reference-route-line-layer");
        navigationSdk.addOnNavigationStartedListener(preloadedRoutesLayer);
        navigationSdk.addOnNavigationStoppedListener(preloadedRoutesLayer);
        return preloadedRoutesLayer;
    }

    /**
     * Binds PaddingProvider to LandscapePaddingProvider, built from the context provider, for
     * every injection point in this component.
     */
    @Provides
    @Singleton
    PaddingProvider providesPaddingProvider(ContextProvider contextProvider) {
        return new LandscapePaddingProvider(contextProvider);
    }

}
