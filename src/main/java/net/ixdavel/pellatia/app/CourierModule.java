/*
 * Dagger module that builds the app-wide courier services: QR-code login processing and device
 * activation, map layers for stops, jobs and added stops, battery handling, tour storage, favorite
 * destinations, check-off, authorization errors, navigation start, message query parameters and
 * tour creation. Every method is @Singleton, so the component creates each object once and reuses
 * it. Several products feed others through the graph: the ActivationHandler goes into the QR
 * controller, the menu icon handler into the icon toggle, and the DAO converter into tour storage.
 * Most services share the single TourRepository. The tour creator and the query parameters read
 * authentication and config state at call time.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;
import android.os.Handler;

import dagger.Provides;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.authorization.ExceptionCountingAuthorizationErrorHandler;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;
import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.data.deposit.BffDepositionWarrantUrlProvider;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.depot.settings.AndroidDepotSettingsStorage;
import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.login.enterprise.activation.Courier2ActivationHandler;
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController;
import net.ixdavel.pellatia.login.enterprise.qrcode.ScannerQrCodeController;
import net.ixdavel.pellatia.login.enterprise.qrcode.processor.Courier2QrCodeProcessor;
import net.ixdavel.pellatia.login.enterprise.qrcode.processor.PlayStoreReviewUnlockQrCodeProcessor;
import net.ixdavel.pellatia.login.enterprise.qrcode.processor.decoder.AndroidAesPasswordDecryptor;
import net.ixdavel.pellatia.map.JobLayer;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.message.provider.RetrofitMessageProvider;
import net.ixdavel.pellatia.navigation.AutomatedGrowlHintCheckOffHandler;
import net.ixdavel.pellatia.navigation.CheckOffHandler;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.persistence.tour.AndroidTourStorage;
import net.ixdavel.pellatia.persistence.tour.TourDaoConverter;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.tour.creation.RandomNameTourCreator;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.tour.creation.UserNamedTourCreator;
import net.ixdavel.pellatia.trip.authentication.activation.HttpDeviceActivator;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.wizard.WizardNavigationStartDelegate;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;
import net.ixdavel.pellatia.wizard.steps.destination.repository.SimpleFavoriteDestinationRepository;

import okhttp3.OkHttpClient;

@dagger.Module
public class CourierModule {

  /**
   * Builds the QR controller by registering two processors: the review-unlock processor first,
   * then the activation processor. The controller receives them in that sequence, so swapping the
   * two addQrCodeProcessor calls changes the order in which it holds them.
   */
  @Provides
  @Singleton
  QrCodeController providesQrCodeProcessor(final PellatiaConfig pellatiaConfig,
      final CourierConfig courierConfig,
      final AuthenticationController authenticationController,
      final ActivationHandler activationHandler) {
    // The activation processor needs only the ActivationHandler, which is the singleton supplied
    // by provideCourier2ActivationHandler below.
    final Courier2QrCodeProcessor courier2QrCodeProcessor = new Courier2QrCodeProcessor(
        activationHandler
    );

    final PlayStoreReviewUnlockQrCodeProcessor playStoreReviewUnlockQrCodeProcessor = new PlayStoreReviewUnlockQrCodeProcessor(
        pellatiaConfig,
        courierConfig,
        authenticationController
    );

    final ScannerQrCodeController scannerQrCodeController = new ScannerQrCodeController();
    scannerQrCodeController.addQrCodeProcessor(playStoreReviewUnlockQrCodeProcessor);
    scannerQrCodeController.addQrCodeProcessor(courier2QrCodeProcessor);

    return scannerQrCodeController;
  }

  /**
   * The password decryptor is constructed directly rather than injected. This single handler
   * instance is also the one the QR activation processor above receives.
   */
  @Provides
  @Singleton
  ActivationHandler provideCourier2ActivationHandler(final AuthenticationController authenticationController,
      final OkHttpClient client, final Executor executor) {
    // The device activator reads its configuration from the PellatiaConfiguration singleton, not from
    // a parameter, so the graph cannot substitute it. Only the OkHttpClient and Executor come from
    // injection.
    return new Courier2ActivationHandler(
        authenticationController,
        new HttpDeviceActivator(
            PellatiaConfiguration.getInstance(),
            client
        ),
        new AndroidAesPasswordDecryptor(),
        executor
    );
  }

  /**
   * The remover gets the shared TourRepository, the same instance that the layers and handlers in
   * this module use.
   */
  @Provides
  @Singleton
  AuthenticationChangeTripRemover provideAuthenticationChangeTripRemover(TourRepository tourRepository) {
    return new AuthenticationChangeTripRemover(tourRepository);
  }

  /**
   * The TourRepository arrives under the parameter name stopNumberProvider. StopLayer and
   * AddStopLayer both receive the string literal reference-symbol-layer, so editing one literal
   * without the other makes them diverge.
   */
  @Provides
  @Singleton
  StopLayer providesTripLayer(NavigationSdk navigationSdk, TourRepository stopNumberProvider,
      LayerFactory factory, AppThemeProvider appThemeProvider) {
    return new StopLayer(
            navigationSdk,
            stopNumberProvider,
            factory,
            appThemeProvider,
        "reference-symbol-layer"
    );
  }

  /**
   * JobLayer takes the layer factory before the repository, the reverse of this method's parameter
   * order. It also gets its own literal, reference-line-layer, distinct from the one the stop
   * layers use.
   */
  @Provides
  @Singleton
  JobLayer providesJobLayer(TourRepository tourRepository, LayerFactory factory) {
    return new JobLayer(
            factory,
            tourRepository,
        "reference-line-layer"
    );
  }

  /**
   * Consumers depend only on the DepositionWarrantUrlProvider interface, so the
   * BffDepositionWarrantUrlProvider implementation is chosen here alone.
   */
  @Provides
  @Singleton
  DepositionWarrantUrlProvider provideDepositionWarrantUrlProvider(CourierConfig courierConfig, PellatiaConfig pellatiaConfig) {
    return new BffDepositionWarrantUrlProvider(courierConfig, pellatiaConfig);
  }

  /**
   * Unlike the menu icon handler below, this handler receives a ContextProvider rather than a
   * Context.
   */
  @Provides
  @Singleton
  BatteryChargingNotificationHandler provideBatteryChargingNotificationHandler(
      final ContextProvider contextProvider,
      final NavigationSdk navigationSdk,
      final GrowlRepository growlRepository) {
    return new BatteryChargingNotificationHandler(contextProvider, navigationSdk, growlRepository);
  }

  @Provides
  @Singleton
  BatteryStateMenuIconHandler provideBatteryStateMenuIconHandler(
      final Context context, final AppThemeHandler appThemeHandler) {
    return new BatteryStateMenuIconHandler(context, appThemeHandler);
  }

  /**
   * The toggle depends on the handler produced just above. Because both are singletons, the toggle
   * and any other consumer share one menu icon handler.
   */
  @Provides
  @Singleton
  BatteryStateIconToggle provideBatteryStateIconToggle(
      final Handler handler,
      final BatteryStateMenuIconHandler batteryStateMenuIconHandler) {
    return new BatteryStateIconToggle(handler, batteryStateMenuIconHandler);
  }

  /**
   * Storage depends on the converter from provideDaoConverter, so the converter is created first,
   * if it does not exist yet, when storage is first requested.
   */
  @Provides
  @Singleton
  TourStorage provideTripStorage(TourDaoConverter converter) {
    return new AndroidTourStorage(converter);
  }

  @Provides
  @Singleton
  TourDaoConverter provideDaoConverter() {
    return new TourDaoConverter();
  }

  @Provides
  @Singleton
  FavoriteDestinationRepository provideFavoriteDestinationRepository() {
    return new SimpleFavoriteDestinationRepository();
  }

  /**
   * Every CheckOffHandler consumer receives this automated growl-hint implementation.
   */
  @Provides
  @Singleton
  CheckOffHandler provideAutomatedCheckOffHandler(
      final Context context, final TourRepository tourRepository,
      final GrowlRepository growlRepository) {
    return new AutomatedGrowlHintCheckOffHandler(context, tourRepository, growlRepository);
  }

  @Provides
  @Singleton
  DepotSettingsStorage provideDepotInfoStorage() {
    return new AndroidDepotSettingsStorage();
  }

  /**
   * Consumers ask for the AuthorizationErrorHandler interface and get the exception-counting
   * implementation, backed by the shared TourRepository.
   */
  @Provides
  @Singleton
  AuthorizationErrorHandler provideAuthorizationErrorHandler(final TourRepository tourRepository) {
    return new ExceptionCountingAuthorizationErrorHandler(tourRepository);
  }

  @Provides
  @Singleton
  AddStopLayer provideAddStopLayer(LayerFactory factory) {
    return new AddStopLayer(
            factory, "reference-symbol-layer"
    );
  }

  /**
   * The argument order differs between this method and the constructor: the repository and the
   * vehicle config provider swap places, so keep them aligned when editing either signature.
   */
  @Provides
  @Singleton
  NavigationStartDelegate provideNavigationStartDelegate(
      final ContextProvider contextProvider,
      final AccountInfoRepository accountInfoRepository,
      final NavigationSdk navigationSdk,
      final TourRepository tourRepository,
      final VehicleConfigProvider vehicleConfigProvider) {
    return new WizardNavigationStartDelegate(
        contextProvider, accountInfoRepository,
        navigationSdk, vehicleConfigProvider, tourRepository);
  }


  /**
   * Returns a lambda rather than a fixed map. Customer, depot and locale are therefore read each
   * time parameters are requested, so later config or locale changes show up in the next request.
   */
  @Provides
  @Singleton
  RetrofitMessageProvider.QueryParameterProvider providerQueryParameterProvider(final CourierConfig courierConfig,
                                                        final LocaleProvider localeProvider) {
    return () -> {
      // A new map is built on each call, so a caller may change it without affecting later calls.
      // customerId and depotId both come from the current customer, and locale holds only the
      // language part of the current locale.
      final Map queryParameters = new HashMap<>();
      queryParameters.put("customerId", courierConfig.getCustomer().getCustomerId());
      queryParameters.put("depotId", courierConfig.getCustomer().getDepotPath());
      queryParameters.put("locale", localeProvider.getLocale().getLanguage());
      return queryParameters;
    };
  }

  /**
   * Returns an anonymous TourCreator that chooses between two delegates on each call, based on the
   * current authentication type.
   */
  @Provides
  @Singleton
  TourCreator provideTourCreator(final TourRepository tourRepository,
                                 final AuthenticationInfoProvider authenticationInfoProvider) {
    return new TourCreator() {
      // Both delegates are built once, when this provider method runs, and they share the same
      // TourRepository.
      final RandomNameTourCreator randomNameTourCreator = new RandomNameTourCreator(tourRepository);
      final UserNamedTourCreator userNamedTourCreator = new UserNamedTourCreator(tourRepository);

      @Override
      public void createTour(final Context context,
                             final LatLng startLocation,
                             String startAddress,
                             final Function2<? super Tour, ? super Exception, Unit> onResult) {
        // The authentication type is read at call time, so an authentication change between calls
        // switches which delegate is used.
        getTourCreator(authenticationInfoProvider.getAuthenticationType()).createTour(context, startLocation, startAddress, onResult);
      }

      @Override
      public void createTour(Context context, String startAddress, Function2<? super Tour, ? super Exception, Unit> onResult) {
        getTourCreator(authenticationInfoProvider.getAuthenticationType()).createTour(context, startAddress, onResult);
      }

      // Only STORE_SUBSCRIPTION selects the random-name creator. Every other value, including null
      // because the comparison uses ==, falls through to the user-named creator.
      private TourCreator getTourCreator(final AuthenticationContext.AuthenticationType authenticationType) {
        if (authenticationType == AuthenticationContext.AuthenticationType.STORE_SUBSCRIPTION) {
          return randomNameTourCreator;
        }

        return userNamedTourCreator;
      }
    };
  }
}
