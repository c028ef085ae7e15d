/*
 * Returns an AppThemeSwitcher built by BaseMapActivityModule.providesLightBasedAppThemeSwitcher
 * from an Android Context and a Handler. Both come from providers resolved on each get() call,
 * Context first, and the module's return value is checked for null before it is returned.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher;

public final class BaseMapActivityModule_ProvidesLightBasedAppThemeSwitcherFactory implements Factory<AppThemeSwitcher> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  /**
   * Handler supplier; which thread the Handler posts to is decided by whatever binds it, not by
   * this class.
   */
  private final Provider<Handler> handlerProvider;

  public BaseMapActivityModule_ProvidesLightBasedAppThemeSwitcherFactory(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AppThemeSwitcher get() {
    // Each call resolves Context and Handler again and invokes the module; nothing is cached.
    return providesLightBasedAppThemeSwitcher(module, contextProvider.get(), handlerProvider.get());
  }

  public static BaseMapActivityModule_ProvidesLightBasedAppThemeSwitcherFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new BaseMapActivityModule_ProvidesLightBasedAppThemeSwitcherFactory(module, contextProvider, handlerProvider);
  }

  public static AppThemeSwitcher providesLightBasedAppThemeSwitcher(BaseMapActivityModule module,
      Context context, Handler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesLightBasedAppThemeSwitcher(context, handler));
  }
}
