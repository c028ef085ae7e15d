/*
 * Dagger Factory for AppInfoCustomFieldsProvider. It holds the module and Providers for
 * PellatiaConfig and ContextProvider. On each get it resolves both Providers and delegates to
 * ZendeskModule.provideAppInfoCustomFieldProvider. Nothing is cached here, so repeated get calls
 * build new instances unless scoping is applied around this factory.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.zendesk.customfields.AppInfoCustomFieldsProvider;

public final class ZendeskModule_ProvideAppInfoCustomFieldProviderFactory implements Factory<AppInfoCustomFieldsProvider> {
  private final ZendeskModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  /**
   * Despite its name, this field is a Provider of the ContextProvider type; get unwraps it once
   * per call.
   */
  private final Provider<ContextProvider> contextProvider;

  public ZendeskModule_ProvideAppInfoCustomFieldProviderFactory(ZendeskModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoCustomFieldsProvider get() {
    return provideAppInfoCustomFieldProvider(module, pellatiaConfigProvider.get(), contextProvider.get());
  }

  public static ZendeskModule_ProvideAppInfoCustomFieldProviderFactory create(ZendeskModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<ContextProvider> contextProvider) {
    return new ZendeskModule_ProvideAppInfoCustomFieldProviderFactory(module, pellatiaConfigProvider, contextProvider);
  }

  /**
   * The arguments are forwarded in the module method's order: config first, then context. The null
   * check throws a NullPointerException if the module returns null.
   */
  public static AppInfoCustomFieldsProvider provideAppInfoCustomFieldProvider(ZendeskModule instance,
      PellatiaConfig pellatiaConfig, ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoCustomFieldProvider(pellatiaConfig, contextProvider));
  }
}
