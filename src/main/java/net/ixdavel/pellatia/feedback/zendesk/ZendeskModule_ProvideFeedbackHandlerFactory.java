/*
 * Dagger Factory that yields the FeedbackHandler binding. It holds the module and Providers for
 * the context, NavigationSdk, ZendeskClient, FeedbackConfigProvider and GrowlTicketCreatedHandler,
 * and on each get resolves them and calls ZendeskModule.provideFeedbackHandler. That module method
 * creates a new single-thread executor each time. Because get caches nothing, two get calls
 * produce two handlers, each with its own executor.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlTicketCreatedHandler;

public final class ZendeskModule_ProvideFeedbackHandlerFactory implements Factory<FeedbackHandler> {
  private final ZendeskModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<ZendeskClient> zendeskClientProvider;

  /**
   * Despite its name, this field is a Provider of FeedbackConfigProvider, unwrapped on each get
   * call.
   */
  private final Provider<FeedbackConfigProvider> feedbackConfigProvider;

  private final Provider<GrowlTicketCreatedHandler> growlTicketCreatedHandlerProvider;

  public ZendeskModule_ProvideFeedbackHandlerFactory(ZendeskModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<ZendeskClient> zendeskClientProvider,
      Provider<FeedbackConfigProvider> feedbackConfigProvider,
      Provider<GrowlTicketCreatedHandler> growlTicketCreatedHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.zendeskClientProvider = zendeskClientProvider;
    this.feedbackConfigProvider = feedbackConfigProvider;
    this.growlTicketCreatedHandlerProvider = growlTicketCreatedHandlerProvider;
  }

  @Override
  public FeedbackHandler get() {
    // The dependencies are resolved in parameter order, so the ZendeskClient and the
    // FeedbackConfigProvider are obtained before the ticket-created handler.
    return provideFeedbackHandler(module, contextProvider.get(), navigationSdkProvider.get(), zendeskClientProvider.get(), feedbackConfigProvider.get(), growlTicketCreatedHandlerProvider.get());
  }

  public static ZendeskModule_ProvideFeedbackHandlerFactory create(ZendeskModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<ZendeskClient> zendeskClientProvider,
      Provider<FeedbackConfigProvider> feedbackConfigProvider,
      Provider<GrowlTicketCreatedHandler> growlTicketCreatedHandlerProvider) {
    return new ZendeskModule_ProvideFeedbackHandlerFactory(module, contextProvider, navigationSdkProvider, zendeskClientProvider, feedbackConfigProvider, growlTicketCreatedHandlerProvider);
  }

  /**
   * The result is typed as the FeedbackHandler interface. A null from the module method triggers a
   * NullPointerException through checkNotNullFromProvides instead of being handed to consumers.
   */
  public static FeedbackHandler provideFeedbackHandler(ZendeskModule instance,
      ContextProvider contextProvider, NavigationSdk navigationSdk, ZendeskClient zendeskClient,
      FeedbackConfigProvider feedbackConfigProvider,
      GrowlTicketCreatedHandler growlTicketCreatedHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackHandler(contextProvider, navigationSdk, zendeskClient, feedbackConfigProvider, growlTicketCreatedHandler));
  }
}
