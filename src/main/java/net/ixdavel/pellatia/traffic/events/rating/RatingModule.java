/*
 * Binds rating storage and the rating repository as singletons, wrapping the Android storage in a
 * logging repository that receives the storage by injection.
 */
package net.ixdavel.pellatia.traffic.events.rating;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RatingModule {

    @Provides
    @Singleton
    RatingStorage provideRatingStorage() {
        return new AndroidRatingStorage();
    }


    @Provides
    @Singleton
    RatingRepository provideRatingRepository(RatingStorage ratingStorage) {
        return new LoggingRatingRepository(ratingStorage);
    }
}
