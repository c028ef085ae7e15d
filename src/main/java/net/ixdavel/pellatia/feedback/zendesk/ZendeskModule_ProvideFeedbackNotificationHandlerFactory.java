/*
 * Builds a GrowlFeedbackNotificationHandler by passing a FeedbackHandler, a ContextProvider and a
 * GrowlRepository to ZendeskModule.provideFeedbackNotificationHandler. The constructor or create
 * stores the module and three providers. get() then takes one value from each provider and hands
 * them, with the module, to the static provide method, which rejects a null result.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;

public final class ZendeskModule_ProvideFeedbackNotificationHandlerFactory implements Factory<GrowlFeedbackNotificationHandler> {
  /**
   * The same module object receives every construction call made through this factory.
   */
  private final ZendeskModule module;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  public ZendeskModule_ProvideFeedbackNotificationHandlerFactory(ZendeskModule module,
      Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    this.module = module;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
    this.contextProvider = contextProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
  }

  @Override
  public GrowlFeedbackNotificationHandler get() {
    // Arguments are evaluated left to right, so the providers are asked in the order feedback
    // handler, context, growl repository. Nothing is cached here, so each get() calls the module
    // method again.
    return provideFeedbackNotificationHandler(module, feedbackHandlerProvider.get(), contextProvider.get(), growlRepositoryProvider.get());
  }

  public static ZendeskModule_ProvideFeedbackNotificationHandlerFactory create(
      ZendeskModule module, Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    // Has the same effect as calling the constructor directly.
    return new ZendeskModule_ProvideFeedbackNotificationHandlerFactory(module, feedbackHandlerProvider, contextProvider, growlRepositoryProvider);
  }

  public static GrowlFeedbackNotificationHandler provideFeedbackNotificationHandler(
      ZendeskModule instance, FeedbackHandler feedbackHandler, ContextProvider contextProvider,
      GrowlRepository growlRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // failure appears at injection time and not later when the handler is used.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackNotificationHandler(feedbackHandler, contextProvider, growlRepository));
  }
}
