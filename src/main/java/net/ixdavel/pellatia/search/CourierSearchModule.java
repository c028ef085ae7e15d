/*
 * Tells Dagger how to build a single TourSearchEntryProvider per component from the context,
 * courier config, tour repository and courier client that the graph supplies.
 */
package net.ixdavel.pellatia.search;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

@Module
public class CourierSearchModule {

    @Singleton
    @Provides
    TourSearchEntryProvider providesTourSearchProvider(Context context, CourierConfig courierConfig,
                                                       TourRepository tourRepository, CourierClient courierClient) {
        return new TourSearchEntryProvider(context, courierConfig, tourRepository, courierClient);
    }
}
