/*
 * Supplies ChargingAwareForegroundReceiver instances from
 * MapActivityModule.providesChargingAwareForegroundReceiver. That method takes no dependencies, so
 * the factory holds only the module.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.battery.ChargingAwareForegroundReceiver;

public final class MapActivityModule_ProvidesChargingAwareForegroundReceiverFactory implements Factory<ChargingAwareForegroundReceiver> {
  private final MapActivityModule module;

  public MapActivityModule_ProvidesChargingAwareForegroundReceiverFactory(MapActivityModule module) {
    this.module = module;
  }

  @Override
  public ChargingAwareForegroundReceiver get() {
    // Each get() calls the module method again, because the factory keeps no instance of its own.
    return providesChargingAwareForegroundReceiver(module);
  }

  public static MapActivityModule_ProvidesChargingAwareForegroundReceiverFactory create(
      MapActivityModule module) {
    return new MapActivityModule_ProvidesChargingAwareForegroundReceiverFactory(module);
  }

  public static ChargingAwareForegroundReceiver providesChargingAwareForegroundReceiver(
      MapActivityModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesChargingAwareForegroundReceiver());
  }
}
