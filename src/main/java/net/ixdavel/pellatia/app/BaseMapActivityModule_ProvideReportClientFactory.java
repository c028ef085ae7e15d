/*
 * Builds a ReportClient on demand by handing five dependencies to
 * BaseMapActivityModule.provideReportClient. The constructor or create stores the module and five
 * Provider handles without resolving them. Each get() then resolves all five in parameter order
 * and passes them through the static provideReportClient, which rejects a null result. No result
 * is kept, so every get() runs the module method again.
 */
package net.ixdavel.pellatia.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.navigation.lane.report.ReportClient;

public final class BaseMapActivityModule_ProvideReportClientFactory implements Factory<ReportClient> {
  /**
   * Instance whose provideReportClient method does the actual construction; the static helper
   * calls it rather than building anything itself.
   */
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ScreenshotCreator> screenshotCreatorProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  public BaseMapActivityModule_ProvideReportClientFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider, Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<Gson> gsonProvider, Provider<ScreenshotCreator> screenshotCreatorProvider,
      Provider<CurrentActivityProvider> currentActivityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.screenshotCreatorProvider = screenshotCreatorProvider;
    this.currentActivityProvider = currentActivityProvider;
  }

  @Override
  public ReportClient get() {
    // Each provider is resolved only here, once per get(), left to right; if one of them throws,
    // the module method is never reached.
    return provideReportClient(module, contextProvider.get(), feedbackHandlerProvider.get(), gsonProvider.get(), screenshotCreatorProvider.get(), currentActivityProvider.get());
  }

  public static BaseMapActivityModule_ProvideReportClientFactory create(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider, Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<Gson> gsonProvider, Provider<ScreenshotCreator> screenshotCreatorProvider,
      Provider<CurrentActivityProvider> currentActivityProvider) {
    return new BaseMapActivityModule_ProvideReportClientFactory(module, contextProvider, feedbackHandlerProvider, gsonProvider, screenshotCreatorProvider, currentActivityProvider);
  }

  public static ReportClient provideReportClient(BaseMapActivityModule module,
      ContextProvider contextProvider, FeedbackHandler feedbackHandler, Gson gson,
      ScreenshotCreator screenshotCreator, CurrentActivityProvider currentActivityProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never receive a null ReportClient.
    return Preconditions.checkNotNullFromProvides(module.provideReportClient(contextProvider, feedbackHandler, gson, screenshotCreator, currentActivityProvider));
  }
}
