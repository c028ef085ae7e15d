/*
 * Factory for rating storage: get() delegates to the module, which builds a new
 * AndroidRatingStorage on every call, and checkNotNullFromProvides throws if that method ever
 * returns null.
 */
package net.ixdavel.pellatia.traffic.events.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingModule_ProvideRatingStorageFactory implements Factory<RatingStorage> {
  private final RatingModule module;

  public RatingModule_ProvideRatingStorageFactory(RatingModule module) {
    this.module = module;
  }

  @Override
  public RatingStorage get() {
    return provideRatingStorage(module);
  }

  public static RatingModule_ProvideRatingStorageFactory create(RatingModule module) {
    return new RatingModule_ProvideRatingStorageFactory(module);
  }

  public static RatingStorage provideRatingStorage(RatingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingStorage());
  }
}
