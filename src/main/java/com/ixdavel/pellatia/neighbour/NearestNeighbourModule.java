/*
 * Registers the nearest-neighbour feature with Dagger as singletons: a Config of ids and fixed
 * query limits, one gRPC client, a repository over it, a map layer and an activator. The client
 * publishes every location from the LocationRepository and plays a sound on each notification. The
 * layer gets the same client cast to NearestNeighbourNotifier and is then set as its update
 * listener, and the activator takes both and subscribes to preference changes. Listeners are
 * attached inside providers, so only the singleton scope keeps them from being attached twice.
 */
package com.ixdavel.pellatia.neighbour;

import android.content.Context;
import android.os.Handler;

import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourNotifier;
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;
import com.ixdavel.pellatia.neighbour.notification.MediaPlayerNotificationPlayer;

import dagger.Provides;
import net.ixdavel.pellatia.app.PellatiaConfiguration;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.persistence.PreferenceManager;

@dagger.Module
public class NearestNeighbourModule {

    @Provides
    @Singleton
    NearestNeighbourRepository providesNearestNeighbourController(NearestNeighbourClient client) {
        // The repository wraps the same client instance that the layer and activator receive,
        // since that binding is also a singleton.
        return new AwesomeNearestNeighbourRepository(client);
    }

    @Provides
    @Singleton
    NearestNeighbourClient providesNearestNeighbourClient(Context context, Handler handler, LocationRepository locationRepository, GrpcNearestNeighbourClient.Config config) {

        // The client gets its own single-thread scheduled executor, and the service URL is read
        // from PellatiaConfiguration when the client is built.
        final GrpcNearestNeighbourClient grpcNearestNeighbourClient = new GrpcNearestNeighbourClient(
                handler,
                Executors.newSingleThreadScheduledExecutor(),
                config,
                PellatiaConfiguration.getInstance().getNeighbourServiceUrl());

        // Each location the repository reports is published to the server; this listener is never
        // removed in this code.
        locationRepository.addLocationUpdateListener(new LocationUpdateListener() {
            @Override
            public void onLocationUpdated(Location location) {
                grpcNearestNeighbourClient.publish(location);
            }
        });

        final MediaPlayerNotificationPlayer mediaPlayerNotificationPlayer = new MediaPlayerNotificationPlayer(context, "la-cucaracha.mp3");
        // The notification id is ignored, so every notification plays the same sound.
        grpcNearestNeighbourClient.addOnNotificationReceivedListener(new NearestNeighbourNotifier.OnNotificationReceivedListener() {
            @Override
            public void onNotificationReceived(String id) {
                mediaPlayerNotificationPlayer.playNotification();
            }
        });

        return grpcNearestNeighbourClient;
    }

    @Provides
    @Singleton
    NearestNeighbourLayer providesNearestNeighbourLayer(GrpcNearestNeighbourClient.Config config, LayerFactory layerFactory, NearestNeighbourClient nearestNeighbourClient) {
        // The cast needs the bound NearestNeighbourClient to also be a NearestNeighbourNotifier,
        // or it throws ClassCastException; with the Config's limit of 64 the count argument is 64
        // * 2 = 128.
        final NearestNeighbourLayer nearestNeighbourLayer = new NearestNeighbourLayer(
                "reference-line-layer",
                "reference-symbol-layer",
                layerFactory,
                (NearestNeighbourNotifier) nearestNeighbourClient,
                Duration.Companion.fromMilliseconds(66L),
                config.getMaxNeighbourCount() * 2,
                32);
        // Until the layer is provided, this module sets no update listener on the client.
        nearestNeighbourClient.setUpdateListener(nearestNeighbourLayer);
        return nearestNeighbourLayer;
    }

    @Provides
    @Singleton
    LifecycleAwareNearestNeighbourActivator providePreferenceAwareNearestNeighbourActivator(Handler handler,Context context, NearestNeighbourClient nearestNeighbourClient, NearestNeighbourLayer nearestNeighbourLayer) {
        LifecycleAwareNearestNeighbourActivator lifecycleAwareNearestNeighbourActivator = new LifecycleAwareNearestNeighbourActivator(context, handler, nearestNeighbourClient, nearestNeighbourLayer);

        // The static registration keeps the activator receiving preference changes for as long as
        // it stays registered.
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(lifecycleAwareNearestNeighbourActivator);

        return lifecycleAwareNearestNeighbourActivator;
    }

    @Provides
    @Singleton
    GrpcNearestNeighbourClient.Config providesNearestNeighbourConfig(Context context, PellatiaConfig pellatiaConfig, NavigationSdk navigationSdk) {
        return new GrpcNearestNeighbourClient.Config() {
            @Override
            public String getSessionId() {
                // Read on every call, so the id follows the current navigation state and is null
                // when there is none.
                return navigationSdk.getNavigationState() != null ? navigationSdk.getNavigationState().getSessionId() : null;
            }

            @Override
            public String getApplicationId() {
                return context.getPackageName();
            }

            @Override
            public Length getRadius() {
                // Radius, time offset and neighbour limit are fixed: 15 km, 30 s and 64.
                return Length.Companion.fromKilometers(15.0);
            }

            @Override
            public Duration getTimePastOffset() {
                return Duration.Companion.fromSeconds(30L);
            }

            @Override
            public String getDeviceId() {
                return pellatiaConfig.getInstanceId();
            }

            @Override
            public int getMaxNeighbourCount() {
                return 64;
            }
        };
    }
}
