/*
 * Supplies an InternetConnectionInfoProvider that the module builds from an Android Context. The
 * Context comes from a Provider read at each get(), and the module's result is null-checked before
 * it is returned.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;

public final class BaseApplicationModule_ProvideInternetConnectionInfoProviderFactory implements Factory<InternetConnectionInfoProvider> {
  private final BaseApplicationModule module;

  /**
   * Holds a Provider of the plain android.content.Context, unlike the factories here that take a
   * ContextProvider.
   */
  private final Provider<Context> contextProvider;

  public BaseApplicationModule_ProvideInternetConnectionInfoProviderFactory(BaseApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionInfoProvider get() {
    return provideInternetConnectionInfoProvider(module, contextProvider.get());
  }

  public static BaseApplicationModule_ProvideInternetConnectionInfoProviderFactory create(
      BaseApplicationModule module, Provider<Context> contextProvider) {
    return new BaseApplicationModule_ProvideInternetConnectionInfoProviderFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null. Callers of this static form must pass
   * the Context themselves.
   */
  public static InternetConnectionInfoProvider provideInternetConnectionInfoProvider(
      BaseApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternetConnectionInfoProvider(context));
  }
}
