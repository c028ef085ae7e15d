/*
 * Dagger factory for TicketLocationRepository. get() obtains a FeedbackHandler from its provider
 * and calls the module's provideTicketLocationRepository through the static method, which throws
 * if the module returns null.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocationRepository;

public final class FeedbackModule_ProvideTicketLocationRepositoryFactory
    implements Factory<TicketLocationRepository> {
  private final FeedbackModule module;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  public FeedbackModule_ProvideTicketLocationRepositoryFactory(
      FeedbackModule module, Provider<FeedbackHandler> feedbackHandlerProvider) {
    this.module = module;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
  }

  @Override
  public TicketLocationRepository get() {
    // Every call makes a new CachingTicketLocationRepository and adds it as a listener on the
    // FeedbackHandler, so the handler gains one listener per call.
    return provideTicketLocationRepository(module, feedbackHandlerProvider.get());
  }

  public static FeedbackModule_ProvideTicketLocationRepositoryFactory create(
      FeedbackModule module, Provider<FeedbackHandler> feedbackHandlerProvider) {
    return new FeedbackModule_ProvideTicketLocationRepositoryFactory(module, feedbackHandlerProvider);
  }

  public static TicketLocationRepository provideTicketLocationRepository(
      FeedbackModule instance, FeedbackHandler feedbackHandler) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTicketLocationRepository(feedbackHandler));
  }
}
