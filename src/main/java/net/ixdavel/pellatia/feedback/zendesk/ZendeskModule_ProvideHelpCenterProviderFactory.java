/*
 * Builds a HelpCenterHandler from a ContextProvider and a FeedbackConfigProvider by calling
 * ZendeskModule.provideHelpCenterProvider. get() resolves both stored providers and delegates to
 * the static method, which turns a null result into an exception.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;

public final class ZendeskModule_ProvideHelpCenterProviderFactory implements Factory<HelpCenterHandler> {
  private final ZendeskModule module;

  /**
   * Provider of the ContextProvider dependency.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<FeedbackConfigProvider> feedbackConfigProvider;

  public ZendeskModule_ProvideHelpCenterProviderFactory(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<FeedbackConfigProvider> feedbackConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.feedbackConfigProvider = feedbackConfigProvider;
  }

  @Override
  public HelpCenterHandler get() {
    // The context is resolved before the feedback config, and both are fetched again on each call.
    return provideHelpCenterProvider(module, contextProvider.get(), feedbackConfigProvider.get());
  }

  public static ZendeskModule_ProvideHelpCenterProviderFactory create(ZendeskModule module,
      Provider<ContextProvider> contextProvider,
      Provider<FeedbackConfigProvider> feedbackConfigProvider) {
    return new ZendeskModule_ProvideHelpCenterProviderFactory(module, contextProvider, feedbackConfigProvider);
  }

  public static HelpCenterHandler provideHelpCenterProvider(ZendeskModule instance,
      ContextProvider contextProvider, FeedbackConfigProvider feedbackConfigProvider) {
    // A null HelpCenterHandler from the module raises a NullPointerException here, so injection
    // fails immediately.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpCenterProvider(contextProvider, feedbackConfigProvider));
  }
}
