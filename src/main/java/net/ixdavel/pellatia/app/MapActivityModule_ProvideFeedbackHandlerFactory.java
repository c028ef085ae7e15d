/*
 * Supplies a FeedbackHandler built by MapActivityModule.provideFeedbackHandler from ten
 * dependencies: CourierConfig and PellatiaConfig, the context, current activity and dialog theme
 * sources, the NavigationStateProvider and LocationRepository, a ZendeskClient, a
 * DrawOnImageManager and a CustomFieldsProvider. The constructor and create store the module with
 * one provider per dependency. get resolves all ten and passes them to the static
 * provideFeedbackHandler, which forwards them in the same order and rejects a null result. Callers
 * that already hold the dependencies can call the static method directly and skip the providers.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.zendesk.CustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class MapActivityModule_ProvideFeedbackHandlerFactory implements Factory<FeedbackHandler> {
  private final MapActivityModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  /**
   * Despite the field name, this is a Provider of ContextProvider, not of an Android Context.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Provides the ZendeskClient that the handler receives; this class never calls it itself.
   */
  private final Provider<ZendeskClient> zendeskClientProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<DrawOnImageManager> drawOnImageManagerProvider;

  /**
   * The field is named after its type, so customFieldsProvider here is a Provider that yields a
   * CustomFieldsProvider.
   */
  private final Provider<CustomFieldsProvider> customFieldsProvider;

  public MapActivityModule_ProvideFeedbackHandlerFactory(MapActivityModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<ContextProvider> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ZendeskClient> zendeskClientProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DrawOnImageManager> drawOnImageManagerProvider,
      Provider<CustomFieldsProvider> customFieldsProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.contextProvider = contextProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.zendeskClientProvider = zendeskClientProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.drawOnImageManagerProvider = drawOnImageManagerProvider;
    this.customFieldsProvider = customFieldsProvider;
  }

  /**
   * Each call resolves all ten providers, in the order of the module method's parameters, before
   * the module runs. An exception from any provider aborts the call and leaves the module
   * uncalled. No instance is kept between calls.
   */
  @Override
  public FeedbackHandler get() {
    return provideFeedbackHandler(module, courierConfigProvider.get(), contextProvider.get(), dialogThemeProvider.get(), navigationStateProvider.get(), pellatiaConfigProvider.get(), locationRepositoryProvider.get(), zendeskClientProvider.get(), currentActivityProvider.get(), drawOnImageManagerProvider.get(), customFieldsProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor. No provider is read here, so
   * nothing is resolved until get is called.
   */
  public static MapActivityModule_ProvideFeedbackHandlerFactory create(MapActivityModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<ContextProvider> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ZendeskClient> zendeskClientProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DrawOnImageManager> drawOnImageManagerProvider,
      Provider<CustomFieldsProvider> customFieldsProvider) {
    return new MapActivityModule_ProvideFeedbackHandlerFactory(module, courierConfigProvider, contextProvider, dialogThemeProvider, navigationStateProvider, pellatiaConfigProvider, locationRepositoryProvider, zendeskClientProvider, currentActivityProvider, drawOnImageManagerProvider, customFieldsProvider);
  }

  public static FeedbackHandler provideFeedbackHandler(MapActivityModule instance,
      CourierConfig courierConfig, ContextProvider contextProvider,
      DialogThemeProvider dialogThemeProvider, NavigationStateProvider navigationStateProvider,
      PellatiaConfig pellatiaConfig, LocationRepository locationRepository, ZendeskClient zendeskClient,
      CurrentActivityProvider currentActivityProvider, DrawOnImageManager drawOnImageManager,
      CustomFieldsProvider customFieldsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if provideFeedbackHandler returns
    // null, so callers can rely on a non-null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackHandler(courierConfig, contextProvider, dialogThemeProvider, navigationStateProvider, pellatiaConfig, locationRepository, zendeskClient, currentActivityProvider, drawOnImageManager, customFieldsProvider));
  }
}
