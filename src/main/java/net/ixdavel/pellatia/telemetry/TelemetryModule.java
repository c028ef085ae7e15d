/*
 * Supplies single shared telemetry instances for dependency injection. The probe service address
 * from the probe configuration goes to both the telemetry controller and the gRPC probe sender,
 * and the sender's metadata provider is tied to that address's host. The injected tag providers
 * are merged into one, and only that merged provider reaches the controller. The navigation
 * handler wraps the controller and is subscribed to the navigation SDK when it is built.
 */
package net.ixdavel.pellatia.telemetry;

import dagger.Provides;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.telemetry.TaggingTelemetryController;
import net.ixdavel.telemetry.TelemetryControllerFactory;
import net.ixdavel.telemetry.communication.ProbeSender;
import net.ixdavel.telemetry.communication.grpc.GrpcProbeSender;
import net.ixdavel.telemetry.infrastructure.TelemetryConfig;
import net.ixdavel.telemetry.infrastructure.TelemetryController;

@dagger.Module
public class TelemetryModule {

    @Provides
    @Singleton
    NavigationTelemetryHandler provideNavigationTelemetryHandler(TelemetryController telemetryController,
                                                                 NavigationSdk navigationSdk) {
        // Subscribing here means the handler receives navigation-stopped and tracking-speed events
        // from its first injection. As a singleton, it subscribes only once.
        NavigationTelemetryHandler navigationTelemetryHandler = new NavigationTelemetryHandler(telemetryController, navigationSdk);
        navigationSdk.addOnNavigationStoppedListener(navigationTelemetryHandler);
        navigationSdk.addOnTrackingSpeedReachedListener(navigationTelemetryHandler);
        return navigationTelemetryHandler;
    }

    @Provides
    @Singleton
    TelemetryController provideTelemetryController(ContextProvider contextProvider,
                                                   ProbeConfig probeConfig,
                                                   TaggingTelemetryController.TagProvider tagProvider) {
        // The server address in host:port form comes from the service_config setting.
        String serverUrl = probeConfig.getProbeServiceUrl();
        TelemetryConfig telemetryConfig = new TelemetryConfig(
                serverUrl,
                probeConfig.getOriginator(),
                probeConfig.getInstanceId(),
                probeConfig.getApplicationId(),
                probeConfig.getVersionName()
        );
        // The merged tag provider is wrapped in a one-element list, so the controller sees exactly
        // one source of tags.
        return TelemetryControllerFactory.create(contextProvider.getApplicationContext(),
                telemetryConfig,
                Collections.singletonList(tagProvider));
    }

    @Provides
    @Singleton
    ProbeSender provideProbeSender(ContextProvider contextProvider,
                                   ProbeConfig probeConfig,
                                   AccessTokenRepository accessTokenRepository) {
        var serviceUrl = probeConfig.getProbeServiceUrl();
        // Only the text before the first colon is kept, so a value such as probe.example:443
        // yields probe.example. A value with no colon is used whole.
        var hostName = serviceUrl.split(":")[0];
        var metaDataProvider = new AccessTokenMetaDataProvider(
                accessTokenRepository,
                hostName
        );
        return new GrpcProbeSender(
                contextProvider.getApplicationContext(),
                serviceUrl,
                metaDataProvider
        );
    }

    @Provides
    @Singleton
    TaggingTelemetryController.TagProvider provideTagProvider(TaggingTelemetryController.TagProvider[] tagProviders) {
        // Each call builds a fresh map and visits the providers in array order, so a later
        // provider's value wins on a duplicate key. An empty array gives an empty map.
        return () -> {
            Map<String, Object> tags = new HashMap<>();
            try {
                for (TaggingTelemetryController.TagProvider tagProvider : tagProviders) {
                    tags.putAll(tagProvider.getTags());
                }
            } catch (Exception e) {
                // A throwing provider ends the loop early, and the tags gathered before it are
                // still returned instead of failing the caller.
                GMLog.INSTANCE.w(e.toString());
            }
            return tags;
        };
    }
}
