/*
 * Wires the navigation camera pipeline for dependency injection. Location, heading, zoom, tilt and
 * padding providers feed a NavigationCameraUpdateProvider, and its result is replaced by the
 * detached provider whenever the route detach state says so. The combined provider is then driven
 * by a SchedulingCameraHandler on the executor. Every binding is a singleton, so all consumers
 * share one instance of each provider. Zoom is built in two layers: a named routing-event-aware
 * provider is wrapped by a preference-adjusted one, and the unqualified ZoomProvider injected into
 * the update provider is that outer wrapper.
 */
package net.ixdavel.pellatia.navigation.camera;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.ranges.IntRange;

import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdateProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler;
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraUpdateProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.SchedulingCameraHandler;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.location.CameraLocationProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.location.PredictionCameraLocationProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.StatefulManeuverAwareTiltProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.TiltProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.GenericNavigationZoomProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.RoutingEventAwareZoomProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.navigation.camera.tilt.PreferenceTiltProvider;

@dagger.Module
public class CameraModule {

    /**
     * Receives the unqualified CameraUpdateProvider bound below, so the handler works with the
     * detach-aware lambda rather than the raw navigation provider. The 250 ms Duration is the
     * handler's own argument and is independent of the 1000 ms given to the navigation provider.
     */
    @Provides
    @Singleton
    NavigationCameraHandler provideMapBoxSpeedToZoomConverter(
            CameraUpdateProvider simpleCameraUpdateProvider, AndroidExecutor executor) {
        return new SchedulingCameraHandler(simpleCameraUpdateProvider, executor,
                Duration.Companion.fromMilliseconds(250));
    }

    @Provides
    @Singleton
    CameraUpdateProvider navigationCameraUpdateProvider(CameraLocationProvider cameraLocationProvider,
                                                        HeadingProvider headingProvider, ZoomProvider zoomProvider,
                                                        TiltProvider tiltProvider, PaddingProvider paddingProvider,
                                                        RouteDetachStateProvider routeDetachStateProvider,
                                                        DetachedCameraUpdateProvider detachedCameraUpdateProvider) {
        // The navigation provider is built once per singleton and reused by every call of the
        // lambda, so its internal state carries across updates.
        CameraUpdateProvider navigationCameraUpdate = new NavigationCameraUpdateProvider(
                cameraLocationProvider, headingProvider, zoomProvider, tiltProvider, paddingProvider,
                Duration.Companion.fromMilliseconds(1000));

        // The detach check runs on every call rather than once at construction. Toggling the
        // detach state therefore switches the camera source on the very next update without
        // rebuilding anything.
        return () -> {
            if (routeDetachStateProvider.getDetached())
                return detachedCameraUpdateProvider.getCameraUpdate();

            return navigationCameraUpdate.getCameraUpdate();
        };
    }

    @Provides
    @Singleton
    DetachedCameraUpdateProvider provideDetachedCameraUpdateProvider(LocationRepository locationRepository,
                                                                     PaddingProvider paddingProvider) {
        return new DetachedCameraUpdateProvider(locationRepository, paddingProvider);
    }

    /**
     * The 55 km/h value recurs separately in the tilt and zoom providers below, so changing it
     * here leaves those two unchanged.
     */
    @Provides
    @Singleton
    CameraLocationProvider provideCameraLocationProvider(NavigationSdk navigationSdk, TimeProvider timeProvider) {
        return new PredictionCameraLocationProvider(navigationSdk, timeProvider, Speed.Companion.fromKmh(55.0));
    }

    @Provides
    @Singleton
    TiltProvider provideTiltProvider(NavigationSdk navigationSdk) {
        // Kotlin's IntRange is inclusive at both ends, so the tilt range given is 30 through 52.
        return new PreferenceTiltProvider(new StatefulManeuverAwareTiltProvider(navigationSdk,
                Length.Companion.fromMeters(300.0),
                Speed.Companion.fromKmh(55.0),
                new IntRange(30, 52)
        ));
    }

    /**
     * The qualifier keeps this binding apart from the unqualified ZoomProvider. Only the
     * preference-adjusted provider below asks for it by name.
     */
    @Provides
    @Singleton
    @Named("RoutingEventAwareZoomProvider")
    ZoomProvider providesSpeedToZoomConverter(NavigationSdk navigationSdk) {
        return new RoutingEventAwareZoomProvider(
                new GenericNavigationZoomProvider(),
                navigationSdk,
                Length.Companion.fromMeters(300.0),
                Speed.Companion.fromKmh(55.0),
                new RoutingEventAwareZoomProvider.ZoomRange(16.5, 17.5)
        );
    }

    /**
     * As the only unqualified ZoomProvider, this wrapper is what navigationCameraUpdateProvider
     * receives. Preference adjustment therefore sits on top of the routing-event-aware zoom, which
     * uses the 16.5 to 17.5 range.
     */
    @Provides
    @Singleton
    ZoomProvider providesPreferenceAdjustedZoomProvider(@Named("RoutingEventAwareZoomProvider") ZoomProvider routingEventAwareZoomProvider, Context context) {
        return new PreferenceAdjustedZoomProvider(routingEventAwareZoomProvider, context);
    }

}
