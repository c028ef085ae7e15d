/*
 * Factory for the rating repository binding: get() pulls a RatingStorage from its provider and
 * passes it to the module's provider method, so each call builds a new repository. The static
 * helper turns a null result into a NullPointerException through checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.traffic.events.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvideRatingRepositoryFactory implements Factory<RatingRepository> {
  private final RatingModule module;

  private final Provider<RatingStorage> ratingStorageProvider;

  public RatingModule_ProvideRatingRepositoryFactory(RatingModule module,
      Provider<RatingStorage> ratingStorageProvider) {
    this.module = module;
    this.ratingStorageProvider = ratingStorageProvider;
  }

  @Override
  public RatingRepository get() {
    return provideRatingRepository(module, ratingStorageProvider.get());
  }

  public static RatingModule_ProvideRatingRepositoryFactory create(RatingModule module,
      Provider<RatingStorage> ratingStorageProvider) {
    return new RatingModule_ProvideRatingRepositoryFactory(module, ratingStorageProvider);
  }

  public static RatingRepository provideRatingRepository(RatingModule instance,
      RatingStorage ratingStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingRepository(ratingStorage));
  }
}
