/*
 * Factory for the speed statistics storage. get() delegates to
 * SpeedStatisticsModule.providesStatisticsStorage on the stored module and rejects a null result,
 * so each call yields whatever new storage object the module creates.
 */
package net.ixdavel.pellatia.navigation.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeedStatisticsModule_ProvidesStatisticsStorageFactory implements Factory<AverageSpeedStatisticsStorage> {
  private final SpeedStatisticsModule module;

  public SpeedStatisticsModule_ProvidesStatisticsStorageFactory(SpeedStatisticsModule module) {
    this.module = module;
  }

  @Override
  public AverageSpeedStatisticsStorage get() {
    return providesStatisticsStorage(module);
  }

  public static SpeedStatisticsModule_ProvidesStatisticsStorageFactory create(
      SpeedStatisticsModule module) {
    return new SpeedStatisticsModule_ProvidesStatisticsStorageFactory(module);
  }

  public static AverageSpeedStatisticsStorage providesStatisticsStorage(
      SpeedStatisticsModule instance) {
    // A null return from the module method raises an exception here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesStatisticsStorage());
  }
}
