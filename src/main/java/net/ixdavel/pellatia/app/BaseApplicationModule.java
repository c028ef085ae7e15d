/*
 * Declares Dagger bindings for the application component. Every method is @Singleton, so each
 * result is built once, on first request, and shared by all that inject it. Several bindings feed
 * others here: the context provider reaches the country code, instance id, route option and
 * connection bindings, the routing config backs the session config, and the main-thread executor
 * backs the UI executor. PellatiaConfig, ProbeConfig and RoutingConfig all read the one
 * PellatiaConfiguration instance.
 */
package net.ixdavel.pellatia.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.geodesy.GeodesyPlus;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider;
import net.ixdavel.multiplatform.navigation.AndroidInternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.multiplatform.ui.JVMSingleThreadExecutor;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionWatchDog;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.country.NetworkBasedCountryCodeProvider;
import net.ixdavel.pellatia.android.base.formatter.listentry.RichListEntryFormatter;
import net.ixdavel.pellatia.android.base.hardware.CombinedHardwareValidator;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.intent.ValidatingIntentPublisher;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.media.BffImageProvider;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.media.LocalStorageImageProvider;
import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.android.base.media.RetrofitOnlineFileLoader;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestValidator;
import net.ixdavel.pellatia.android.base.permission.ValidatingPermissionRequestHandler;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.app.instance.FingerprintInstanceIdProvider;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;
import net.ixdavel.pellatia.app.instance.PersistingInstanceIdProvider;
import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig;
import net.ixdavel.pellatia.formatter.listentry.PellatiaListEntryFormatter;
import net.ixdavel.pellatia.location.LocationDataSource;
import net.ixdavel.pellatia.measurement.PreferenceBasedMeasurementUnitProvider;
import net.ixdavel.pellatia.measurement.PreferenceMeasurementSystemProvider;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.navigation.fuel.provider.ItkBroadcastFuelInfoProvider;
import net.ixdavel.pellatia.navigation.options.PreferenceRouteOptionsProvider;
import net.ixdavel.pellatia.navigation.options.RouteOptionsProvider;
import net.ixdavel.pellatia.navigation.statistics.AggregatingNavigationStatisticsHandler;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.preferences.DefaultPreferenceInitializer;
import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler;
import net.ixdavel.pellatia.routing.session.SessionConfig;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * App-wide bindings of the Android base layer: configuration, executors, context access, device
 * and preference backed providers. Every binding lives as long as the application.
 */
@Module
public class BaseApplicationModule {

    @Provides
    @Singleton
    Context provideContext(Application application) {
        // An unqualified Context is always the application, never an activity, so singletons that
        // keep it do not hold an activity beyond its lifetime.
        return application;
    }

    @Provides
    @Singleton
    ContextProvider provideContextProvider(Application application) {
        // The application context is fixed, while the activity context is looked up on each call
        // and follows whichever activity is current.
        return new ContextProvider() {
            @Override
            public Context getApplicationContext() {
                return application;
            }

            @Override
            public Context getActivityContext() {
                // Gives null when no BaseApplication instance exists or it has no current
                // activity; neither case throws.
                BaseApplication baseApplication = BaseApplication.getInstance();
                return baseApplication != null ? baseApplication.getCurrentActivity() : null;
            }
        };
    }

    /**
     * The activity the application registered as current (none while the app is in the background).
     */
    @Provides
    @Singleton
    CurrentActivityProvider provideCurrentActivityProvider() {
        // Same lookup as getActivityContext above, done on each call, so the provider never caches
        // an activity.
        return () -> {
            BaseApplication baseApplication = BaseApplication.getInstance();
            return baseApplication != null ? baseApplication.getCurrentActivity() : null;
        };
    }

    /**
     * The country of the mobile network, else of the SIM, else of the device's locale (lower case,
     * as the callers compare it: "us", "de").
     */
    @Provides
    @Singleton
    CountryCodeProvider provideCountryCodeProvider(ContextProvider contextProvider) {
        return new NetworkBasedCountryCodeProvider(contextProvider);
    }

    @Provides
    @Singleton
    DefaultPreferenceInitializer provideDefaultPreferenceInitializer(PellatiaConfig pellatiaConfig,
                                                                     CountryCodeProvider countryCodeProvider) {
        return new DefaultPreferenceInitializer(pellatiaConfig, countryCodeProvider);
    }

    @Provides
    @Singleton
    @Named("DefaultScheduledExecutorService")
    ScheduledExecutorService provideDefaultScheduledExecutorService() {
        // One thread, so scheduled tasks run one at a time, and a long task delays every task that
        // falls due after it.
        return Executors.newSingleThreadScheduledExecutor();
    }

    @Provides
    @Singleton
    @Named("BffImageProvider")
    ImageProvider provideBffImageProvider(PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient) {
        return new BffImageProvider(pellatiaConfig, okHttpClient);
    }

    @Provides
    @Singleton
    PellatiaConfig providePellatiaConfig() {
        // The same PellatiaConfiguration object is bound here and as ProbeConfig below, so both
        // interfaces see the same values.
        return PellatiaConfiguration.getInstance();
    }

    @Provides
    @Singleton
    ProbeConfig provideProbeConfig() {
        return PellatiaConfiguration.getInstance();
    }

    @Provides
    @Singleton
    RoutingConfig provideRoutingConfig() {
        PellatiaConfiguration configuration = PellatiaConfiguration.getInstance();
        return new RoutingConfig() {
            @Override
            public String getServiceUrl() {
                // The configuration is captured once, but the address and instance id are read on
                // each call, so later changes to it show through.
                return configuration.getRoutingServerAddress();
            }

            @Override
            public String getInstanceId() {
                return configuration.getInstanceId();
            }
        };
    }

    @Provides
    @Singleton
    SessionConfig provideSessionConfig(RoutingConfig routingConfig) {
        // Delegates to the routing config on each call, so both always report the same service
        // URL.
        return routingConfig::getServiceUrl;
    }

    @Provides
    @Singleton
    ZendeskConfig provideZendeskConfig(PellatiaConfig pellatiaConfig) {
        // Instance id and service URL are read once, when this binding is first built.
        return new ZendeskConfig(pellatiaConfig.getInstanceId(), pellatiaConfig.getServiceUrl(),
                "<zendesk-application-id>", "<zendesk-client-id>");
    }

    @Provides
    @Singleton
    InstanceIdProvider provideInstanceIdProvider(ContextProvider contextProvider) {
        return new PersistingInstanceIdProvider(new FingerprintInstanceIdProvider(contextProvider));
    }

    @Provides
    @Singleton
    Executor provideExecutor() {
        // Creates threads as tasks arrive and reuses idle ones, so tasks given to it run in
        // parallel with no order between them.
        return Executors.newCachedThreadPool();
    }

    @Provides
    @Singleton
    @Named("MainThreadExecutor")
    Executor provideMainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Executor.execute maps to Handler.post, dropping its boolean result: each task is queued
        // on the main looper and runs on the main thread in submission order.
        return handler::post;
    }

    @Provides
    @Singleton
    @Named("MapOperationExecutor")
    Executor provideMapOperationExecutor() {
        // A single thread runs map operations one by one in the order submitted, off the main
        // thread.
        return Executors.newSingleThreadExecutor();
    }

    @Provides
    @Singleton
    net.ixdavel.multiplatform.core.Executor provideExectorUi() {
        // Calls provideMainThreadExecutor directly, a plain method call rather than a Dagger
        // lookup, so this wraps its own Handler. Both Handlers post to the same main looper.
        return new JVMSingleThreadExecutor(provideMainThreadExecutor());
    }

    @Provides
    @Singleton
    OnlineFileLoader provideFileLoader(PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient) {
        // The base URL is read once from the configuration, and Retrofit rejects one whose path
        // does not end in '/'. The scalars converter reads bodies as plain strings and primitives,
        // sent through the shared OkHttpClient.
        return new RetrofitOnlineFileLoader(new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build());
    }

    @Provides
    @Singleton
    FuelInfoProvider provideFuelRateProvider() {
        return new ItkBroadcastFuelInfoProvider();
    }

    @Provides
    @Singleton
    Geodesy provideGeodesy() {
        return new GeodesyPlus();
    }

    @Provides
    @Singleton
    TimeProvider provideTimeProvider() {
        // Wall-clock milliseconds since the epoch, which jump when the device clock is changed.
        return System::currentTimeMillis;
    }

    @Provides
    @Singleton
    LocaleProvider provideLocaleProvider() {
        // A method reference, so the locale is read on every call rather than once.
        return BaseApplication::getLocale;
    }

    @Provides
    @Singleton
    IntentPublisher provideIntentPublisher(List<IntentPublishValidator> intentPublishValidators) {
        // The publisher receives the whole injected list of validators; the permission handler
        // below is built the same way.
        return new ValidatingIntentPublisher(intentPublishValidators);
    }

    @Provides
    @Singleton
    PermissionRequestHandler providesPermissionRequestHandler(List<PermissionRequestValidator> permissionRequestValidators) {
        return new ValidatingPermissionRequestHandler(permissionRequestValidators);
    }

    @Provides
    @Singleton
    HardwareValidator providesHardwareAvailableValidator(List<HardwareValidator> hardwareValidators) {
        // List<HardwareValidator> is a different Dagger key from HardwareValidator, so the
        // combined validator can take the list without a dependency cycle.
        return new CombinedHardwareValidator(hardwareValidators);
    }

    @Provides
    @Singleton
    InternetConnectionInfoProvider provideInternetConnectionInfoProvider(Context context) {
        // Gets the application Context bound above, not an activity.
        return new InternetConnectionWatchDog(context);
    }

    @Provides
    @Singleton
    InternetConnectionValidator provideInternetConnectionValidator(ContextProvider contextProvider) {
        // The application context is taken once, when the validator is built.
        return new AndroidInternetConnectionValidator(contextProvider.getApplicationContext());
    }

    @Provides
    @Singleton
    @Named("LocalStorageImageProvider")
    ImageProvider provideLocalStorageImageProvider() {
        return new LocalStorageImageProvider();
    }

    @Provides
    @Singleton
    LocationDataSource provideLocationDataSource(LocationProvider locationProvider) {
        // Each call asks the bound LocationProvider, the hybrid one below, for its last known
        // location.
        return locationProvider::getLastKnownLocation;
    }

    /**
     * The hybrid provider (GPS joined with beacons) is the app's location source; the two
     * updaters are created with it so that they start listening to it.
     */
    @Provides
    @Singleton
    LocationProvider providesLocationProvider(@Named("HybridLocationProvider") LocationProvider hybridProvider,
                                              OnInitialLocationBeaconInfoUpdater onInitialLocationBeaconInfoUpdater,
                                              NavigationStartedBeaconInfoUpdater navigationStartedBeaconInfoUpdater) {
        // The updaters are not stored. They are parameters only so that Dagger builds them with
        // the provider, and dropping either would stop that.
        return hybridProvider;
    }

    @Provides
    @Singleton
    MeasurementSystemProvider providesMeasurementSystemProvider() {
        return new PreferenceMeasurementSystemProvider();
    }

    @Provides
    @Singleton
    MeasurementUnitProvider providesMeasurementUnitProvider() {
        return new PreferenceBasedMeasurementUnitProvider();
    }

    @Provides
    @Singleton
    NavigationNotificationProvider providesNavigationNotificationUpdater(Context context, DistanceConverter distanceConverter,
                                                                        NavigationStateProvider navigationStateProvider) {
        return new NavigationNotificationProvider(context, distanceConverter, navigationStateProvider);
    }

    @Provides
    @Singleton
    NavigationStatisticsHandler provideNavigationStatisticsHandler(Context context, SettingEntityFactory settingEntityFactory,
                                                                   LocationRepository locationRepository, NavigationSdk navigationSdk,
                                                                   LocationProvider locationProvider, FeaturesRepository featuresRepository) {
        AggregatingNavigationStatisticsHandler handler = new AggregatingNavigationStatisticsHandler(context,
                locationRepository, settingEntityFactory, navigationSdk, featuresRepository);
        // Registered as a listener once, when the singleton is built, and not removed here, so it
        // receives location updates for the application's lifetime.
        locationProvider.addLocationUpdateListener(handler);
        return handler;
    }

    @Provides
    @Singleton
    RichListEntryFormatter provideRichListEntryFormatter(Context context) {
        return new PellatiaListEntryFormatter(context);
    }

    @Provides
    @Singleton
    RouteOptionsProvider provideRouteOptionsProvider(ContextProvider contextProvider, NavigationSdk navigationSdk) {
        return new PreferenceRouteOptionsProvider(contextProvider, navigationSdk);
    }

    @Provides
    @Singleton
    PellatiaUncaughtExceptionHandler providesPellatiaUncaughtExceptionHandler() {
        // Only builds the handler; this method does not install it on any thread.
        return new PellatiaUncaughtExceptionHandler();
    }

    @Provides
    @Singleton
    Gson providesGson() {
        // One Gson with default settings, shared across the app.
        return new Gson();
    }
}
