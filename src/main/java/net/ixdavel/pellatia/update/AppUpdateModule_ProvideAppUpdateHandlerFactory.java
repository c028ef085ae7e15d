/*
 * Factory that builds the AppUpdateHandler by resolving the update manager, the update info
 * handler and the context provider from their providers and passing them to
 * AppUpdateModule.provideAppUpdateHandler.
 */
package net.ixdavel.pellatia.update;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler;

public final class AppUpdateModule_ProvideAppUpdateHandlerFactory implements Factory<AppUpdateHandler> {
  private final AppUpdateModule module;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<AppUpdateInfoHandler> appUpdateInfoHandlerProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public AppUpdateModule_ProvideAppUpdateHandlerFactory(AppUpdateModule module,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<AppUpdateInfoHandler> appUpdateInfoHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.appUpdateInfoHandlerProvider = appUpdateInfoHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateHandler get() {
    // All three providers are queried on every call, in argument order, and this factory caches no
    // result.
    return provideAppUpdateHandler(module, appUpdateManagerProvider.get(), appUpdateInfoHandlerProvider.get(), contextProvider.get());
  }

  /**
   * Static creation equivalent to the constructor.
   */
  public static AppUpdateModule_ProvideAppUpdateHandlerFactory create(AppUpdateModule module,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<AppUpdateInfoHandler> appUpdateInfoHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    return new AppUpdateModule_ProvideAppUpdateHandlerFactory(module, appUpdateManagerProvider, appUpdateInfoHandlerProvider, contextProvider);
  }

  public static AppUpdateHandler provideAppUpdateHandler(AppUpdateModule module,
      AppUpdateManager appUpdateManager, AppUpdateInfoHandler appUpdateInfoHandler,
      ContextProvider contextProvider) {
    // checkNotNullFromProvides rejects a null from the module method with a NullPointerException,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideAppUpdateHandler(appUpdateManager, appUpdateInfoHandler, contextProvider));
  }
}
