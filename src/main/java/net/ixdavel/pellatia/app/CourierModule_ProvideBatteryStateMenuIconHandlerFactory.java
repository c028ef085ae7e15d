/*
 * Builds a BatteryStateMenuIconHandler from a Context and an AppThemeHandler by passing both to
 * the module's provideBatteryStateMenuIconHandler. get() resolves the inputs, and the static
 * method makes the call and checks the result for null.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;

public final class CourierModule_ProvideBatteryStateMenuIconHandlerFactory implements Factory<BatteryStateMenuIconHandler> {

  private final CourierModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  public CourierModule_ProvideBatteryStateMenuIconHandlerFactory(CourierModule module,
      Provider<Context> contextProvider, Provider<AppThemeHandler> appThemeHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
  }

  /**
   * The Context is resolved before the theme handler, which matches the argument order of the
   * module method. No result is kept between calls.
   */
  @Override public BatteryStateMenuIconHandler get() {
    return provideBatteryStateMenuIconHandler(module, contextProvider.get(), appThemeHandlerProvider.get());
  }

  public static CourierModule_ProvideBatteryStateMenuIconHandlerFactory create(
      CourierModule module, Provider<Context> contextProvider,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    return new CourierModule_ProvideBatteryStateMenuIconHandlerFactory(module, contextProvider, appThemeHandlerProvider);
  }

  public static BatteryStateMenuIconHandler provideBatteryStateMenuIconHandler(CourierModule instance,
      Context context, AppThemeHandler appThemeHandler) {
    // A null return from the module method fails here as a NullPointerException and never reaches
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBatteryStateMenuIconHandler(context, appThemeHandler));
  }
}
