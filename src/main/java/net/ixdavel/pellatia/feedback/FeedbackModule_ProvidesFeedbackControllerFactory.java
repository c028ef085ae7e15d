/*
 * Dagger factory for the FeedbackController. get() resolves the client, storage and config
 * providers in that order and passes them to the module through the static
 * providesFeedbackController, which throws if the module returns null.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportClient;

public final class FeedbackModule_ProvidesFeedbackControllerFactory
    implements Factory<FeedbackController> {
  private final FeedbackModule module;

  private final Provider<ClosureReportClient> closureReportClientProvider;

  /**
   * Supplies the storage the controller is built with; in the module this is a
   * LocalClosureReportStorage.
   */
  private final Provider<ClosureReportStorage> closureReportStorageProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public FeedbackModule_ProvidesFeedbackControllerFactory(
      FeedbackModule module,
      Provider<ClosureReportClient> closureReportClientProvider,
      Provider<ClosureReportStorage> closureReportStorageProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.closureReportClientProvider = closureReportClientProvider;
    this.closureReportStorageProvider = closureReportStorageProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public FeedbackController get() {
    // Each call makes the module create a new single-thread executor and a new Handler. The
    // Handler takes the Looper of whichever thread calls get(), so the calling thread matters
    // here.
    return providesFeedbackController(
        module,
        closureReportClientProvider.get(),
        closureReportStorageProvider.get(),
        pellatiaConfigProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackControllerFactory create(
      FeedbackModule module,
      Provider<ClosureReportClient> closureReportClientProvider,
      Provider<ClosureReportStorage> closureReportStorageProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new FeedbackModule_ProvidesFeedbackControllerFactory(
        module,
        closureReportClientProvider,
        closureReportStorageProvider,
        pellatiaConfigProvider);
  }

  public static FeedbackController providesFeedbackController(
      FeedbackModule instance,
      ClosureReportClient closureReportClient,
      ClosureReportStorage closureReportStorage,
      PellatiaConfig pellatiaConfig) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFeedbackController(
            closureReportClient, closureReportStorage, pellatiaConfig));
  }
}
