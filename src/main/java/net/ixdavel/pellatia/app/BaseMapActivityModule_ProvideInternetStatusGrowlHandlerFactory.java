/*
 * Builds an InternetStatusGrowlHandler through
 * BaseMapActivityModule.provideInternetStatusGrowlHandler, feeding it a Context, a GrowlRepository
 * and an InternetConnectionInfoProvider. The three providers are held from construction and
 * resolved only when get() runs, in the order context, growl repository, connection info. The
 * static helper holds the actual module call so it can be invoked without a factory instance, and
 * it turns a null result into a NullPointerException.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;

public final class BaseMapActivityModule_ProvideInternetStatusGrowlHandlerFactory implements Factory<InternetStatusGrowlHandler> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  private final Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider;

  public BaseMapActivityModule_ProvideInternetStatusGrowlHandlerFactory(BaseMapActivityModule module,
      Provider<Context> contextProvider, Provider<GrowlRepository> growlRepositoryProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
    this.internetConnectionInfoProvider = internetConnectionInfoProvider;
  }

  @Override
  public InternetStatusGrowlHandler get() {
    // Dependencies are fetched here rather than in the constructor, so creating the factory does
    // not force a Context or repository to exist yet; each call repeats both the fetch and the
    // module call.
    return provideInternetStatusGrowlHandler(module, contextProvider.get(), growlRepositoryProvider.get(), internetConnectionInfoProvider.get());
  }

  public static BaseMapActivityModule_ProvideInternetStatusGrowlHandlerFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider) {
    return new BaseMapActivityModule_ProvideInternetStatusGrowlHandlerFactory(module, contextProvider, growlRepositoryProvider, internetConnectionInfoProvider);
  }

  public static InternetStatusGrowlHandler provideInternetStatusGrowlHandler(
      BaseMapActivityModule instance, Context context, GrowlRepository growlRepository,
      InternetConnectionInfoProvider internetConnectionInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternetStatusGrowlHandler(context, growlRepository, internetConnectionInfoProvider));
  }
}
