/*
 * Builds a ZendeskClient from a ContextProvider and a ZendeskConfig by calling
 * ZendeskModule.provideZendeskClient. get() resolves both stored providers and delegates to the
 * static provide method, which throws if the module returns null.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig;

public final class ZendeskModule_ProvideZendeskClientFactory implements Factory<ZendeskClient> {
  private final ZendeskModule module;

  private final Provider<ContextProvider> contextProvider;

  /**
   * The config is supplied by a provider, so any change in what that provider returns is picked up
   * on the next get().
   */
  private final Provider<ZendeskConfig> zendeskConfigProvider;

  public ZendeskModule_ProvideZendeskClientFactory(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<ZendeskConfig> zendeskConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.zendeskConfigProvider = zendeskConfigProvider;
  }

  @Override
  public ZendeskClient get() {
    // The context is resolved before the config. No client is stored here, so each call asks the
    // module for a client again.
    return provideZendeskClient(module, contextProvider.get(), zendeskConfigProvider.get());
  }

  public static ZendeskModule_ProvideZendeskClientFactory create(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<ZendeskConfig> zendeskConfigProvider) {
    return new ZendeskModule_ProvideZendeskClientFactory(module, contextProvider, zendeskConfigProvider);
  }

  public static ZendeskClient provideZendeskClient(ZendeskModule instance,
      ContextProvider contextProvider, ZendeskConfig zendeskConfig) {
    // checkNotNullFromProvides turns a null client into a NullPointerException at this point, so a
    // consumer never receives a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideZendeskClient(contextProvider, zendeskConfig));
  }
}
