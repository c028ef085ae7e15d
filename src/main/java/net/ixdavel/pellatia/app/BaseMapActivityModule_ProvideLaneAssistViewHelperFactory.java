/*
 * Supplies the LaneAssistViewHandler type, through the module method named
 * provideLaneAssistViewHelper, from a NavigationSdk, a LaneAssistReportHandler and a
 * RatingStorage. The three providers are stored at construction and resolved together on each
 * get(), which hands them to the static helper; the helper calls the module and throws a
 * NullPointerException if it returns null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler;
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;

public final class BaseMapActivityModule_ProvideLaneAssistViewHelperFactory implements Factory<LaneAssistViewHandler> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  /**
   * Resolved only at get() time, so a LaneAssistReportHandler is requested from the graph each
   * time this factory produces a view handler.
   */
  private final Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider;

  private final Provider<RatingStorage> ratingStorageProvider;

  public BaseMapActivityModule_ProvideLaneAssistViewHelperFactory(BaseMapActivityModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider,
      Provider<RatingStorage> ratingStorageProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.laneAssistReportHandlerProvider = laneAssistReportHandlerProvider;
    this.ratingStorageProvider = ratingStorageProvider;
  }

  @Override
  public LaneAssistViewHandler get() {
    return provideLaneAssistViewHelper(module, navigationSdkProvider.get(), laneAssistReportHandlerProvider.get(), ratingStorageProvider.get());
  }

  public static BaseMapActivityModule_ProvideLaneAssistViewHelperFactory create(
      BaseMapActivityModule module, Provider<NavigationSdk> navigationSdkProvider,
      Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider,
      Provider<RatingStorage> ratingStorageProvider) {
    return new BaseMapActivityModule_ProvideLaneAssistViewHelperFactory(module, navigationSdkProvider, laneAssistReportHandlerProvider, ratingStorageProvider);
  }

  public static LaneAssistViewHandler provideLaneAssistViewHelper(BaseMapActivityModule instance,
      NavigationSdk navigationSdk, LaneAssistReportHandler laneAssistReportHandler,
      RatingStorage laneRatingStore) {
    // The rating store arrives under the parameter name laneRatingStore; the module receives the
    // same RatingStorage object the provider returned, and its result is checked for null before
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLaneAssistViewHelper(navigationSdk, laneAssistReportHandler, laneRatingStore));
  }
}
