/*
 * Dagger module for on-route prediction. It builds a StatelessOnRouteShifter from Geodesy, and a
 * SpeedBasedOnRoutePredictor that combines the projector, location repository, shifter, speed
 * tracker, time source and Geodesy. Both bindings are @Singleton.
 */
package net.ixdavel.pellatia.routing.prediction;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.prediction.SpeedBasedOnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter;
import net.ixdavel.multiplatform.navigation.shifting.StatelessOnRouteShifter;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

@dagger.Module
public class PredictionModule {
    @Provides
    @Singleton
    OnRoutePredictor provideOnRoutePredictor(OnRouteProjector projector, LocationRepository repository, OnRouteShifter shifter, SpeedTracker tracker, TimeProvider provider, Geodesy geodesy) {
        // The 15 km/h Speed is fixed here rather than injected, so every predictor from this
        // binding gets the same value, and changing it means editing this line.
        return new SpeedBasedOnRoutePredictor(projector, repository, shifter, tracker, Speed.Companion.fromKmh(15.0), provider, geodesy);
    }

    @Provides
    @Singleton
    OnRouteShifter provideOnRouteShifter(Geodesy geodesy) {
        return new StatelessOnRouteShifter(geodesy);
    }
}
