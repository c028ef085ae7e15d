/*
 * Supplies a ManeuverReportHandler built by BaseMapActivityModule.provideTurnCommandReportHandler
 * from a ContextProvider, NavigationSdk, FeedbackHandler, Gson and ScreenshotCreator. It shares
 * four dependency types with the ReportClient factory but takes NavigationSdk where that one takes
 * CurrentActivityProvider. All five providers are held unresolved and queried on each get(), and
 * the module's result passes a non-null check before it is returned.
 */
package net.ixdavel.pellatia.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.navigation.turncommands.report.ManeuverReportHandler;

public final class BaseMapActivityModule_ProvideTurnCommandReportHandlerFactory implements Factory<ManeuverReportHandler> {
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ScreenshotCreator> screenshotCreatorProvider;

  public BaseMapActivityModule_ProvideTurnCommandReportHandlerFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider, Provider<Gson> gsonProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.screenshotCreatorProvider = screenshotCreatorProvider;
  }

  @Override
  public ManeuverReportHandler get() {
    // This class keeps no handler, so repeated get() calls each invoke the module method with
    // whatever the five providers return at that moment.
    return provideTurnCommandReportHandler(module, contextProvider.get(), navigationSdkProvider.get(), feedbackHandlerProvider.get(), gsonProvider.get(), screenshotCreatorProvider.get());
  }

  public static BaseMapActivityModule_ProvideTurnCommandReportHandlerFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider, Provider<Gson> gsonProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider) {
    return new BaseMapActivityModule_ProvideTurnCommandReportHandlerFactory(module, contextProvider, navigationSdkProvider, feedbackHandlerProvider, gsonProvider, screenshotCreatorProvider);
  }

  public static ManeuverReportHandler provideTurnCommandReportHandler(BaseMapActivityModule module,
      ContextProvider contextProvider, NavigationSdk navigationSdk, FeedbackHandler feedbackHandler,
      Gson gson, ScreenshotCreator screenshotCreator) {
    // A null handler from the module is turned into a NullPointerException here rather than handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideTurnCommandReportHandler(contextProvider, navigationSdk, feedbackHandler, gson, screenshotCreator));
  }
}
