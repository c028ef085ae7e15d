/*
 * Wires the application-wide object graph: the navigation SDK and its route providers, routing
 * query parameters, image loading, telemetry tags, feedback custom fields, distance units, audio
 * configuration and vehicle settings. Every binding except the DestinationRepository one is
 * @Singleton, so each is built once per component. The NavigationSdk receives the unqualified
 * RouteProvider, which is the RouteProviderDelegate. The RouteCache wraps a separately named
 * provider. Several methods (theme, bootstrapper, route provider, destination repository) return
 * their argument itself under an interface type rather than creating a new object.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;
import android.os.Build;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider;
import net.ixdavel.multiplatform.navigation.AndroidNavigationSdk;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.multiplatform.navigation.statistics.NavigationStatisticsProvider;
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler;
import net.ixdavel.multiplatform.navigation.vehicle.GenericVehicleConfig;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.hardware.PackageManagerHardwareValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;
import net.ixdavel.pellatia.android.base.media.CachingImageProvider;
import net.ixdavel.pellatia.android.base.media.CombinedImageProvider;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestValidator;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.app.logging.settings.PreferenceSettingsEntityFactory;
import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;
import net.ixdavel.pellatia.audio.PhoneCallOnlyConfigProvider;
import net.ixdavel.pellatia.audio.PreferencesAudioConfigProvider;
import net.ixdavel.pellatia.courier.TourDestinationRepository;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.navigation.route.PreloadingRouteProviderWrapper;
import net.ixdavel.pellatia.courier.navigation.route.RouteCache;
import net.ixdavel.pellatia.feedback.CourierCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.CustomerIdTagProvider;
import net.ixdavel.pellatia.feedback.zendesk.TagProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.AppInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.CustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.DeviceInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.NavigationCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.navigation.CustomRoutingParamProvider;
import net.ixdavel.pellatia.navigation.delegates.RouteProviderDelegate;
import net.ixdavel.pellatia.navigation.paramter.CustomerIdRoutingParamProvider;
import net.ixdavel.pellatia.navigation.paramter.DepotIdRoutingParamProvider;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.telemetry.probes.tagger.AnticipatedSpeedTagProvider;
import net.ixdavel.pellatia.telemetry.probes.tagger.AppVersionTagProvider;
import net.ixdavel.pellatia.telemetry.probes.tagger.CrossTrackErrorProbeTagger;
import net.ixdavel.pellatia.telemetry.probes.tagger.OnRouteProbeTagger;
import net.ixdavel.pellatia.telemetry.probes.tagger.RemainingDistanceProbeTagger;
import net.ixdavel.pellatia.telemetry.probes.tagger.RemainingTravelTimeProbeTagger;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.ui.converters.distance.ImperialDistanceConverter;
import net.ixdavel.pellatia.ui.converters.distance.MeasurementUnitDistanceProvider;
import net.ixdavel.pellatia.ui.converters.distance.MetricDistanceConverter;
import net.ixdavel.telemetry.TaggingTelemetryController;

@Module
public class PellatiaApplicationModule {

    @Provides
    @Singleton
    NavigationSdk provideNavigationSdk(
            ContextProvider contextProvider,
            SessionClient sessionClient,
            RouteProvider routeProvider,
            DestinationRepository destinationRepository) {
        // The SDK gets the application context rather than an activity context. It also gets the
        // unqualified RouteProvider bound further down, which is the RouteProviderDelegate.
        AndroidNavigationSdk androidNavigationSdk = new AndroidNavigationSdk(contextProvider.getApplicationContext(), routeProvider, sessionClient, destinationRepository);

        // The statistics provider needs the SDK it reports on, so it can only be created and
        // attached after the SDK has been constructed.
        androidNavigationSdk.addStatisticsProvider(new NavigationStatisticsProvider(androidNavigationSdk));
        return androidNavigationSdk;
    }

    @Provides
    @Singleton
    CourierConfig providesTripConfig() {
        // Exposes the process-wide PellatiaConfiguration as CourierConfig, so injected and static
        // access share one object.
        return PellatiaConfiguration.getInstance();
    }

    @Provides
    @Singleton
    ImageProvider provideImageProvider(
            @Named("BffImageProvider") ImageProvider bffImageProvider,
            @Named("LocalStorageImageProvider") ImageProvider localStorageImageProvider
    ) {
        // The local storage provider is passed first and the BFF provider second. The combined
        // provider is then wrapped in a CachingImageProvider, so every injected ImageProvider goes
        // through that one caching layer.
        CombinedImageProvider combinedImageProvider = new CombinedImageProvider(localStorageImageProvider, bffImageProvider);
        return new CachingImageProvider(combinedImageProvider);
    }

    @Provides
    @Singleton
    TaggingTelemetryController.TagProvider[] provideProbeTagger(NavigationSdk navigationSdk) {
        // Six taggers are created in a fixed order. The first is built from a constant string. The
        // other five each receive the same NavigationSdk singleton.
        return new TaggingTelemetryController.TagProvider[]{
                new AppVersionTagProvider("3.149.0738d"),
                new CrossTrackErrorProbeTagger(navigationSdk),
                new AnticipatedSpeedTagProvider(navigationSdk),
                new RemainingDistanceProbeTagger(navigationSdk),
                new RemainingTravelTimeProbeTagger(navigationSdk),
                new OnRouteProbeTagger(navigationSdk)
        };
    }

    @Provides
    @Singleton
    CustomerIdRoutingParamProvider providesCustomerIdRoutingParamProvider(AuthenticationController controller) {
        return new CustomerIdRoutingParamProvider(controller);
    }

    @Provides
    @Singleton
    DepotIdRoutingParamProvider providesDepotIdRoutingParamProvider(
            AuthenticationController authenticationController,
            CourierConfig courierConfig
    ) {
        return new DepotIdRoutingParamProvider(authenticationController, courierConfig);
    }

    @Provides
    @Singleton
    List<RoutingParamProvider> provideRoutingParamProviders(QueryParamProvider[] queryParamProviders) {
        // CustomRoutingParamProvider always comes first, followed by one adapter per
        // QueryParamProvider in array order. With the two-element array from
        // providesQueryParamProviders, the list holds three entries: custom, depot id, customer
        // id. An empty array would leave only the custom entry.
        List<RoutingParamProvider> routingParamProviders = new ArrayList<>();

        routingParamProviders.add(new CustomRoutingParamProvider());

        for (QueryParamProvider provider : queryParamProviders) {
            // Each adapter ignores the routing request and returns whatever the wrapped provider's
            // getQueryParameters yields when called. The parameters are therefore read per
            // request, not captured here.
            RoutingParamProvider routingParamProvider = routingRequest -> provider.getQueryParameters();
            routingParamProviders.add(routingParamProvider);
        }

        return routingParamProviders;
    }

    @Provides
    @Singleton
    List<PermissionRequestValidator> providePermissionRequestValidators() {
        // Collections.emptyList is immutable, so no permission validators can be added through
        // this list later.
        return Collections.emptyList();
    }

    @Provides
    @Singleton
    List<IntentPublishValidator> provideIntentPublishValidator() {
        return Collections.emptyList();
    }

    @Provides
    @Singleton
    List<HardwareValidator> provideHardwareValidator(Context context) {
        // Arrays.asList returns a fixed-size list holding the single hardware validator built from
        // the injected Context.
        return Arrays.asList(
                new PackageManagerHardwareValidator(context)
        );
    }

    @Provides
    @Singleton
    SettingEntityFactory provideSettingEntityFactory() {
        return new PreferenceSettingsEntityFactory();
    }

    @Provides
    @Singleton
    RouteCache provideRouteCache(@Named("KtorRouteProvider") RouteProvider ktorRouteProvider, TourRepository tourRepository, VehicleConfigProvider vehicleConfigProvider) {
        // The cache wraps the provider named KtorRouteProvider. That is a different binding from
        // the unqualified RouteProvider the SDK receives. The cache also takes the tour repository
        // and the vehicle config provider defined below.
        return new PreloadingRouteProviderWrapper(ktorRouteProvider, tourRepository, vehicleConfigProvider);
    }

    @Provides
    @Singleton
    RouteProviderDelegate provideRouteProviderDelegate() {
        return new RouteProviderDelegate();
    }

    @Provides
    @Singleton
    CourierCustomFieldsProvider provideCourierCustomFieldsProvider(CourierConfig courierConfig, TourRepository tourRepository) {
        return new CourierCustomFieldsProvider(courierConfig, tourRepository);
    }

    @Provides
    @Singleton
    DefaultCustomFieldFactory provideDefaultCustomFieldFactory(
            CourierCustomFieldsProvider courierCustomFieldsProvider,
            DeviceInfoCustomFieldsProvider deviceInfoCustomFieldsProvider,
            AppInfoCustomFieldsProvider appInfoCustomFieldsProvider,
            NavigationCustomFieldsProvider navigationCustomFieldsProvider,
            LocationRepository repository
    ) {
        // The list order fixes the order in which DefaultCustomFieldFactory receives the four
        // field sources. The location repository is passed to it separately.
        List<CustomFieldsProvider> customFieldsProviders = Arrays.asList(
                courierCustomFieldsProvider,
                deviceInfoCustomFieldsProvider,
                appInfoCustomFieldsProvider,
                navigationCustomFieldsProvider
        );
        return new DefaultCustomFieldFactory(
                customFieldsProviders,
                repository
        );
    }

    @Provides
    @Singleton
    public TagProvider provideTagProvider(CourierConfig courierConfig) {
        return new CustomerIdTagProvider(courierConfig);
    }

    @Provides
    @Singleton
    List<VoiceInstructionHandler.Interceptor> providesInterceptor() {
        // No voice instruction interceptors are installed, and the empty list is immutable.
        return Collections.emptyList();
    }

    @Provides
    @Singleton
    DistanceConverter provideDistanceConverter(MeasurementSystemProvider measurementSystemProvider) {
        // The imperial and metric converters are both created whatever the current setting is.
        // They are handed over together with the measurement system provider.
        return new MeasurementUnitDistanceProvider(
                new ImperialDistanceConverter(),
                new MetricDistanceConverter(),
                measurementSystemProvider
        );
    }

    @Provides
    @Singleton
    AudioConfigProvider providesAudioConfigProvider(ContextProvider contextProvider) {
        // Build.BRAND is compared exactly and case-sensitively against one brand value. Devices
        // that match get PhoneCallOnlyConfigProvider, and all others get the preference-backed
        // provider. Because the binding is a singleton, this choice is made once.
        if (Build.BRAND.equals("Germaneers")) {
            return new PhoneCallOnlyConfigProvider();
        } else {
            return new PreferencesAudioConfigProvider(contextProvider);
        }
    }

    @Provides
    @Singleton
    VehicleConfigProvider provideVehicleTypeProvider(TourRepository tourRepository) {
        // The default is built once, when the binding is first provided, from the configured
        // default vehicle type and a null second argument. A later change to that setting is not
        // seen by this object.
        GenericVehicleConfig vehicleConfigDefault = new GenericVehicleConfig(
                PellatiaConfiguration.getInstance().getDefaultVehicleType(),
                null
        );

        // The lambda reads the current tour on every call, so its result follows tour changes. A
        // tour with its own vehicle config returns that config. No tour, or a tour whose config is
        // null, returns the shared default object.
        return () -> {
            Tour tour = tourRepository.getTour();

            if (tour != null && tour.getVehicleConfig() != null) {
                return tour.getVehicleConfig();
            }

            return vehicleConfigDefault;
        };
    }

    @Provides
    @Singleton
    AppThemeProvider provideAppThemeProvider(AppThemeHandler appThemeHandler) {
        // Returns the handler itself, so AppThemeProvider injections refer to the same object
        // passed in as AppThemeHandler.
        return appThemeHandler;
    }

    @Provides
    @Singleton
    Bootstrapper provideBootstrapper(SdkBootstrapper bootstrapper) {
        return bootstrapper;
    }

    @Provides
    @Singleton
    RouteProvider provideRouteProvider(RouteProviderDelegate provider) {
        // The delegate singleton is exposed as the plain RouteProvider, which is what
        // provideNavigationSdk receives.
        return provider;
    }

    @Provides
    @Singleton
    QueryParamProvider[] providesQueryParamProviders(
            DepotIdRoutingParamProvider depotIdRoutingParamProvider,
            CustomerIdRoutingParamProvider customerIdRoutingParamProvider
    ) {
        // Depot id comes before customer id, and this order carries into the routing parameter
        // list built by provideRoutingParamProviders.
        return new QueryParamProvider[]{
                depotIdRoutingParamProvider,
                customerIdRoutingParamProvider
        };
    }

    @Provides
    DestinationRepository providesRoutableProvider(TourDestinationRepository tourDestinationRepository) {
        return tourDestinationRepository;
    }
}
