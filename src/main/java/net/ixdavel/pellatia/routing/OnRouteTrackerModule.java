/*
 * Provides the singleton OnRouteTracker under the name "ChanceBasedOnRouteTracker", built as a
 * ChanceBasedOnRouteTracker over three WeightedChanceCalculator instances for distance, heading
 * and turn-command alignment.
 */
package net.ixdavel.pellatia.routing;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.onroute.ChanceBasedOnRouteTracker;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.onroute.WeightedChanceCalculator;
import net.ixdavel.multiplatform.navigation.onroute.calculators.DistanceBasedChanceCalculator;
import net.ixdavel.multiplatform.navigation.onroute.calculators.HeadingBasedChanceCalculator;
import net.ixdavel.multiplatform.navigation.onroute.calculators.TurnCommandAlignmentChanceCalculator;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;

@Module
public class OnRouteTrackerModule {

    @Singleton
    @Provides
    @Named("ChanceBasedOnRouteTracker")
    OnRouteTracker providesOnRouteTracker(NavigationStateProvider navigationStateProvider, Geodesy geodesy) {
        // All three calculators get the same first argument, 1f. The heading and turn-command
        // calculators also share a 7.0 km/h Speed and the Geodesy, and only the turn-command
        // calculator reads the NavigationStateProvider. The explicit type argument makes the list
        // a List of WeightedChanceCalculator rather than a type inferred from the concrete
        // classes.
        return new ChanceBasedOnRouteTracker(Arrays.<WeightedChanceCalculator>asList(
                new DistanceBasedChanceCalculator(1f),
                new HeadingBasedChanceCalculator(1f, Speed.Companion.fromKmh(7.0), geodesy),
                new TurnCommandAlignmentChanceCalculator(1f, Speed.Companion.fromKmh(7.0), navigationStateProvider, geodesy)
        ));
    }
}
