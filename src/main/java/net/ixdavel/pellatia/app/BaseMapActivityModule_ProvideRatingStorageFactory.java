/*
 * Supplies a RatingStorage from BaseMapActivityModule.provideRatingStorage, which takes no inputs
 * beyond the module itself.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage;

public final class BaseMapActivityModule_ProvideRatingStorageFactory implements Factory<RatingStorage> {
  private final BaseMapActivityModule module;

  public BaseMapActivityModule_ProvideRatingStorageFactory(BaseMapActivityModule module) {
    this.module = module;
  }

  @Override
  public RatingStorage get() {
    return provideRatingStorage(module);
  }

  public static BaseMapActivityModule_ProvideRatingStorageFactory create(
      BaseMapActivityModule module) {
    return new BaseMapActivityModule_ProvideRatingStorageFactory(module);
  }

  public static RatingStorage provideRatingStorage(BaseMapActivityModule instance) {
    // Every get() reaches this call; a null storage causes a NullPointerException, so the lane
    // assist factories that take a RatingStorage provider never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingStorage());
  }
}
