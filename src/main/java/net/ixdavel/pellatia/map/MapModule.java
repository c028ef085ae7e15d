/*
 * Dagger module that supplies the map's location source. It is a single PredictedLocationProvider,
 * qualified as "MapLocationProvider", and built from the injected executor, the navigation SDK,
 * the route-detach state and the duration bound as "MapLocationUpdateRate".
 */
package net.ixdavel.pellatia.map;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.Executor;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.map.PredictedLocationProvider;

@Module
public class MapModule {

    @Singleton
    @Named("MapLocationProvider")
    @Provides
    LocationProvider providesMapPositionUpdater(
            Executor executor,
            NavigationSdk navigationSdk,
            @Named("MapLocationUpdateRate") Duration duration,
            RouteDetachStateProvider detachState
    ) {
        // The 15 km/h speed is fixed here rather than injected; because the binding is a
        // singleton, changing it affects every consumer of this provider.
        return new PredictedLocationProvider(executor, navigationSdk, detachState, Speed.Companion.fromKmh(15), duration);
    }

}
