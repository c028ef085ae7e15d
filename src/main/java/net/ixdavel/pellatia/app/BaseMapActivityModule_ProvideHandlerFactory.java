/*
 * Supplies an android.os.Handler by calling BaseMapActivityModule.provideHandler, which needs no
 * dependencies beyond the module itself.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseMapActivityModule_ProvideHandlerFactory implements Factory<Handler> {
  private final BaseMapActivityModule module;

  public BaseMapActivityModule_ProvideHandlerFactory(BaseMapActivityModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static BaseMapActivityModule_ProvideHandlerFactory create(BaseMapActivityModule module) {
    return new BaseMapActivityModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(BaseMapActivityModule instance) {
    // The module is called again on every get(); a null return makes checkNotNullFromProvides
    // throw a NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideHandler());
  }
}
