/*
 * Declares the Dagger bindings that assemble route fetching. A Retrofit-backed RouteProvider sends
 * route requests over HTTP, using a caching probe trail that location updates feed. A
 * SchedulingRouteRepository takes that RouteProvider along with the routable, location, session
 * and time sources. Every binding here is a singleton, so the executor rename, the logging
 * listener and the location-listener registration each happen once per component. A named binding
 * turns a pattern and a text into a Duration counted from the epoch, read in UTC.
 */
package net.ixdavel.pellatia.routing;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.time.DateTimeFormatter;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository;
import net.ixdavel.multiplatform.navigation.routing.route.SchedulingRouteRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RetrofitRouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.CachingProbeTrailProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.ProbeTrailProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RouteRepositoryModule {

    @Provides
    @Singleton
    RouteRepository provideRouteUpdater(final RoutingExecutor executor,
                                        RoutableProvider routableProvider,
                                        RouteProvider routeProvider,
                                        LocationRepository locationRepository,
                                        SessionRepository sessionRepository,
                                        TimeProvider timeProvider) {
        // The name is set on the RoutingExecutor instance passed in, before the repository is
        // built around it.
        executor.setName("RouteRepository");
        // The off-route interval is taken from the repository's companion constant. This binding
        // has no setting of its own for it.
        final RouteRepository routeRepository = new SchedulingRouteRepository(
                executor,
                routableProvider,
                routeProvider,
                locationRepository,
                sessionRepository,
                timeProvider,
                SchedulingRouteRepository.Companion.getMIN_OFF_ROUTE_INTERVAL()
        );

        // The listener only writes debug logs for the four update events and changes no state.
        // Because the binding is a singleton, it is registered once.
        routeRepository.addRouteUpdatedListener(new RouteRepository.RouteUpdatedListener() {
            @Override
            public void onRouteUpdateCanceled(RouteProvider.RouteRequest request) {
                GMLog.d("RouteRepositoryModule", "Route Update canceled");
            }

            @Override
            public void onRouteUpdated(Route route) {
                // Only the route's hash is logged, not the route itself.
                GMLog.d("RouteRepositoryModule", "Route[%s] updated", route.getHash());
            }

            @Override
            public void onRouteUpdateFailed(Exception exception) {
                // toString() gives the exception's class and message; the stack trace is not
                // logged.
                GMLog.d("RouteRepositoryModule", "Route Update failed: " + exception.toString());
            }

            @Override
            public void onRouteUpdateStarted(RouteProvider.RouteRequest request) {
                GMLog.d("RouteRepositoryModule", "Route Update started");
            }
        });

        return routeRepository;
    }

    @Provides
    @Singleton
    RouteProvider provideRouteProvider(Executor executor,
                                       RoutingConfig config,
                                       OkHttpClient client,
                                       Gson gson,
                                       RouteDtoConverter converter,
                                       ProbeTrailProvider probeTrailProvider,
                                       List<RoutingParamProvider> routingParamProviders) {
        // The base URL comes from RoutingConfig. Retrofit rejects a base URL whose path does not
        // end in a slash, so a malformed config fails when this singleton is first built. Bodies
        // are converted with the injected Gson, so route DTOs follow that Gson's settings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getServiceUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Builds its own RoutingExecutor around the injected Executor instead of taking an
        // injected one. It is therefore never the instance that provideRouteUpdater renames.
        return new RetrofitRouteProvider(
                new RoutingExecutor(1, executor),
                config,
                retrofit.create(RetrofitRouteProvider.RetrofitInterface.class),
                converter,
                probeTrailProvider,
                routingParamProviders);
    }

    @Provides
    @Singleton
    ProbeTrailProvider providerProbeTrailProvider(LocationRepository locationRepository) {
        CachingProbeTrailProvider trailProvider = new CachingProbeTrailProvider(10);
        // Registering the trail as a location listener is what fills it. Because the binding is a
        // singleton, the registration happens once, not once per injection.
        locationRepository.addLocationUpdateListener(trailProvider);
        return trailProvider;
    }

    @Provides
    @Named("RouteDateTimeProvider")
    @Singleton
    DateTimeFormatter provideDateTimeFormatter() {
        // Returns a lambda that parses rather than formats: given a SimpleDateFormat pattern and a
        // text, it yields the parsed instant as a Duration since the epoch.
        return (format, datetime) -> {
            // SimpleDateFormat is not thread-safe, so a new one per call lets the single shared
            // lambda run concurrently. The constructor sits outside the try, so an invalid pattern
            // throws IllegalArgumentException to the caller instead of returning zero.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Text with no zone field is read as UTC. A zone that the text carries and the pattern
            // matches still takes precedence.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = sdf.parse(datetime);
                // Date.getTime() is milliseconds since the epoch. For example, a text one minute
                // past the epoch gives 60000 ms.
                return Duration.Companion.fromMilliseconds(date.getTime());
            } catch (Exception e) {
                // Any failure here, including a ParseException or a null text, yields a zero
                // Duration. Callers cannot tell that apart from a text that really parses to the
                // epoch.
                return Duration.Companion.fromSeconds(0L);
            }
        };
    }

}
