/*
 * Factory that produces the AppUpdateInfoHandler by pulling a GrowlRepository and a
 * ContextProvider from their providers and calling AppUpdateModule.provideAppUpdateGrowlFactory.
 */
package net.ixdavel.pellatia.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler;

public final class AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory implements Factory<AppUpdateInfoHandler> {
  private final AppUpdateModule module;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  private final Provider<ContextProvider> contextProvider;

  public AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory(AppUpdateModule module,
      Provider<GrowlRepository> growlRepositoryProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.growlRepositoryProvider = growlRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateInfoHandler get() {
    // Both providers are read on every call and nothing is cached here, so each call returns
    // whatever the module method builds from the current dependencies.
    return provideAppUpdateGrowlFactory(module, growlRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to the constructor; it only stores the arguments.
   */
  public static AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory create(AppUpdateModule module,
      Provider<GrowlRepository> growlRepositoryProvider,
      Provider<ContextProvider> contextProvider) {
    return new AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory(module, growlRepositoryProvider, contextProvider);
  }

  /**
   * Static path that needs no factory instance; if the module method returns null,
   * checkNotNullFromProvides throws a NullPointerException.
   */
  public static AppUpdateInfoHandler provideAppUpdateGrowlFactory(AppUpdateModule module,
      GrowlRepository growlRepository, ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideAppUpdateGrowlFactory(growlRepository, contextProvider));
  }
}
