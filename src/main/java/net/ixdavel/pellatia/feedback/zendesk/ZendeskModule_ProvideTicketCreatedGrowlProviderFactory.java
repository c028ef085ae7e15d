/*
 * Builds a GrowlTicketCreatedHandler by passing a ContextProvider and a GrowlRepository to
 * ZendeskModule.provideTicketCreatedGrowlProvider. The module and two providers are fixed at
 * construction. get() resolves both providers and delegates to the static method, which refuses a
 * null result.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlTicketCreatedHandler;

public final class ZendeskModule_ProvideTicketCreatedGrowlProviderFactory implements Factory<GrowlTicketCreatedHandler> {
  private final ZendeskModule module;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Provider of the GrowlRepository that is handed to the module.
   */
  private final Provider<GrowlRepository> growlRepositoryProvider;

  public ZendeskModule_ProvideTicketCreatedGrowlProviderFactory(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
  }

  @Override
  public GrowlTicketCreatedHandler get() {
    // The context is looked up before the growl repository, and each get() repeats both lookups
    // and the module call.
    return provideTicketCreatedGrowlProvider(module, contextProvider.get(), growlRepositoryProvider.get());
  }

  public static ZendeskModule_ProvideTicketCreatedGrowlProviderFactory create(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    // Produces the same object as calling the constructor with these arguments.
    return new ZendeskModule_ProvideTicketCreatedGrowlProviderFactory(module, contextProvider, growlRepositoryProvider);
  }

  public static GrowlTicketCreatedHandler provideTicketCreatedGrowlProvider(ZendeskModule instance,
      ContextProvider contextProvider, GrowlRepository growlRepository) {
    // The static form can be called with ready instances instead of providers. A null handler from
    // the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTicketCreatedGrowlProvider(contextProvider, growlRepository));
  }
}
