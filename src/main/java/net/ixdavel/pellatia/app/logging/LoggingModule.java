/*
 * Dagger module that wires logging. OnlineLogger is built with a network Executor and a
 * LoggingClient, and the singleton LogStorage is set as its listener for failed entries.
 * provideLogger puts that logger together with a LegacyAndroidLogger into one Logger array. The
 * LoggingClient is a GzipBffLoggingClient whose HTTP client comes from an access-token builder
 * with a gzip interceptor added. A separate array of MetaDataProvider instances supplies metadata
 * for log entries.
 */
package net.ixdavel.pellatia.app.logging;

import android.content.Context;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.meta.AppInfoMetaDataProvider;
import net.ixdavel.pellatia.android.base.meta.DataUsageMetaDataProvider;
import net.ixdavel.pellatia.android.base.meta.DeviceInfoMetaDataProvider;
import net.ixdavel.pellatia.app.PellatiaConfiguration;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.communication.GzipRequestInterceptor;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.logger.LoggingConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.connector.GzipBffLoggingClient;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.navigation.logging.NavigationMetaDataProvider;

@dagger.Module
public class LoggingModule{

    /**
     * Singleton, so every consumer shares one array; LegacyAndroidLogger is first and the
     * OnlineLogger second.
     */
    @Provides
    @Singleton
    Logger[] provideLogger(PellatiaConfig config,
                           OnlineLogger onlineLogger) {
        return new Logger[]{
                new LegacyAndroidLogger(config),
                onlineLogger
        };
    }

    @Provides
    LoggingConfig provideConfig() {
        // Not scoped, but it returns the shared PellatiaConfiguration instance every time.
        return PellatiaConfiguration.getInstance();
    }

    /**
     * The listener is attached right after construction and before the logger is returned, so
     * consumers never receive a logger without it.
     */
    @Provides
    @Singleton
    OnlineLogger providesOnlineLogger(LogStorage failedLoggingListener,
                                      Executor networkExecutor,
                                      LoggingClient logClient) {
        OnlineLogger logger = new OnlineLogger(networkExecutor, logClient);
        logger.setLoggingFailedListener(failedLoggingListener);

        return logger;
    }

    @Provides
    @Singleton
    LoggingClient provideLoggingClient(PellatiaConfig pellatiaConfig,
                                       HttpClientBuilderProvider httpClientBuilderProvider) {
        // The access-token builder is requested for GzipBffLoggingClient.class, and
        // GzipRequestInterceptor is added before build() so the built client includes it.
        return new GzipBffLoggingClient(
                pellatiaConfig,
                httpClientBuilderProvider
                        .getAccessTokenClientBuilder(GzipBffLoggingClient.class)
                        .addInterceptor(new GzipRequestInterceptor())
                        .build()
        );
    }

    @Provides
    @Singleton
    LogStorage providesLogStorage() {
        return new LogStorage();
    }

    @Provides
    @Singleton
    MetaDataProvider[] provideMetaDataProviders(Context context,
                                                PellatiaConfig pellatiaConfig,
                                                NavigationMetaDataProvider navigationMetaDataProvider,
                                                CountryCodeProvider countryCodeProvider) {
        // Four providers in fixed order; the first three are created here, while
        // NavigationMetaDataProvider is injected.
        return new MetaDataProvider[]{
                new DataUsageMetaDataProvider(),
                new DeviceInfoMetaDataProvider(context, countryCodeProvider),
                new AppInfoMetaDataProvider(context, pellatiaConfig),
                navigationMetaDataProvider
        };
    }
}
