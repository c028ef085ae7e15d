/*
 * Produces a LaneAssistReportHandler by passing a ContextProvider, a NavigationSdk, a ReportClient
 * and a RatingStorage into BaseMapActivityModule.provideLaneAssistReportHandler. create() and the
 * constructor only store the module and the four providers; nothing is resolved until get(), which
 * fetches all four in argument order and delegates to the static helper. The helper rejects a null
 * from the module with a NullPointerException.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;
import net.ixdavel.pellatia.navigation.lane.report.ReportClient;

public final class BaseMapActivityModule_ProvideLaneAssistReportHandlerFactory implements Factory<LaneAssistReportHandler> {
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<ReportClient> reportClientProvider;

  private final Provider<RatingStorage> ratingStorageProvider;

  public BaseMapActivityModule_ProvideLaneAssistReportHandlerFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<RatingStorage> ratingStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.reportClientProvider = reportClientProvider;
    this.ratingStorageProvider = ratingStorageProvider;
  }

  @Override
  public LaneAssistReportHandler get() {
    // Each get() resolves the providers again and calls the module again, so whether the context
    // provider, SDK, report client or rating store are shared instances is decided by the
    // providers passed in, not here.
    return provideLaneAssistReportHandler(module, contextProvider.get(), navigationSdkProvider.get(), reportClientProvider.get(), ratingStorageProvider.get());
  }

  public static BaseMapActivityModule_ProvideLaneAssistReportHandlerFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<ReportClient> reportClientProvider,
      Provider<RatingStorage> ratingStorageProvider) {
    return new BaseMapActivityModule_ProvideLaneAssistReportHandlerFactory(module, contextProvider, navigationSdkProvider, reportClientProvider, ratingStorageProvider);
  }

  public static LaneAssistReportHandler provideLaneAssistReportHandler(
      BaseMapActivityModule instance, ContextProvider contextProvider, NavigationSdk sdk,
      ReportClient reportClient, RatingStorage ratingStorage) {
    // Arguments are forwarded in the module method's order: context provider, SDK, report client,
    // rating storage.
    return Preconditions.checkNotNullFromProvides(instance.provideLaneAssistReportHandler(contextProvider, sdk, reportClient, ratingStorage));
  }
}
