/*
 * Factory that creates the AppUpdateManager by taking a Context from its provider, calling
 * AppUpdateModule.provideAppUpdateManager and rejecting a null result.
 */
package net.ixdavel.pellatia.update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final AppUpdateModule module;

  private final Provider<Context> contextProvider;

  public AppUpdateModule_ProvideAppUpdateManagerFactory(AppUpdateModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // Reads the Context from its provider on each call and caches nothing.
    return provideAppUpdateManager(module, contextProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateManagerFactory create(AppUpdateModule module,
      Provider<Context> contextProvider) {
    return new AppUpdateModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(AppUpdateModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAppUpdateManager(context));
  }
}
