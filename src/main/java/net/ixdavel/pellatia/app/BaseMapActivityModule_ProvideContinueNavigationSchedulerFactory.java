/*
 * Supplies ContinueNavigationScheduler instances to Dagger by delegating to
 * BaseMapActivityModule.provideContinueNavigationScheduler. get() pulls a Handler and a
 * NavigationSdk from the injected providers on every call and passes them through the static
 * helper, which rejects a null result.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;

public final class BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory implements Factory<ContinueNavigationScheduler> {
  private final BaseMapActivityModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory(
      BaseMapActivityModule module, Provider<Handler> handlerProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public ContinueNavigationScheduler get() {
    // Nothing is cached here: each call resolves both providers afresh and invokes the module
    // method again, so any reuse of one scheduler depends on how the surrounding graph scopes this
    // factory.
    return provideContinueNavigationScheduler(module, handlerProvider.get(), navigationSdkProvider.get());
  }

  public static BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory create(
      BaseMapActivityModule module, Provider<Handler> handlerProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory(module, handlerProvider, navigationSdkProvider);
  }

  public static ContinueNavigationScheduler provideContinueNavigationScheduler(
      BaseMapActivityModule instance, Handler handler, NavigationSdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null scheduler.
    return Preconditions.checkNotNullFromProvides(instance.provideContinueNavigationScheduler(handler, sdk));
  }
}
