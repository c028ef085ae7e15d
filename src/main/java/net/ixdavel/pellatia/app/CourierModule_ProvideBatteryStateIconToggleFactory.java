/*
 * Supplies a BatteryStateIconToggle by taking a Handler and a BatteryStateMenuIconHandler from
 * their providers and passing both to the module's provideBatteryStateIconToggle. The instance
 * get() path and the static create and provide methods follow one rule: the module method's result
 * must not be null.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;

public final class CourierModule_ProvideBatteryStateIconToggleFactory implements Factory<BatteryStateIconToggle> {

  /**
   * Module whose provideBatteryStateIconToggle builds the toggle; this factory keeps it for its
   * whole life.
   */
  private final CourierModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider;

  public CourierModule_ProvideBatteryStateIconToggleFactory(CourierModule module,
      Provider<Handler> handlerProvider,
      Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.batteryStateMenuIconHandlerProvider = batteryStateMenuIconHandlerProvider;
  }

  /**
   * Each call resolves both providers again, the handler first and then the menu icon handler.
   * Nothing is cached, so every call invokes the module method again.
   */
  @Override public BatteryStateIconToggle get() {
    return provideBatteryStateIconToggle(module, handlerProvider.get(), batteryStateMenuIconHandlerProvider.get());
  }

  public static CourierModule_ProvideBatteryStateIconToggleFactory create(CourierModule module,
      Provider<Handler> handlerProvider,
      Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider) {
    return new CourierModule_ProvideBatteryStateIconToggleFactory(module, handlerProvider, batteryStateMenuIconHandlerProvider);
  }

  public static BatteryStateIconToggle provideBatteryStateIconToggle(CourierModule instance,
      Handler handler, BatteryStateMenuIconHandler batteryStateMenuIconHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never get null back.
    return Preconditions.checkNotNullFromProvides(instance.provideBatteryStateIconToggle(handler, batteryStateMenuIconHandler));
  }
}
