/*
 * Binds each of the four beacon location calculator interfaces to one concrete implementation, so
 * any class that injects an interface receives that implementation. Each provider is marked
 * @Singleton, so within a singleton-scoped Dagger component the constructor runs once and every
 * injection site shares the same instance.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.DistanceBasedAccuracyCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.MajorityAltitudeCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.multilateration.MultilaterationLatLngCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.level.WeightedLevelCalculator;

@Module
public class BeaconCalculatorsModule {

    @Provides
    @Singleton
    AccuracyCalculator provideAccuracyCalculator() {
        return new DistanceBasedAccuracyCalculator();
    }

    @Provides
    @Singleton
    AltitudeCalculator provideAltitudeCalculator() {
        return new MajorityAltitudeCalculator();
    }

    @Provides
    @Singleton
    BeaconLatLngCalculator provideBeaconLocationCalculator() {
        return new MultilaterationLatLngCalculator();
    }

    @Provides
    @Singleton
    LevelCalculator provideLevelCalculator() {
        // The level calculator gets the fixed argument 0.5f, and every consumer shares this one
        // instance, so changing the value changes behaviour everywhere the LevelCalculator is
        // injected.
        return new WeightedLevelCalculator(.5f);
    }
}
