/*
 * Binds the crash-reporting and ANR types to concrete implementations, each scoped as a single
 * instance per component. The controller provider receives the storage, client, config and
 * executor that the other providers supply, so the one controller shares the same storage and
 * client instances. Storage needs no inputs, the client wraps the online logger, and the ANR
 * handler takes the navigation SDK.
 */
package net.ixdavel.pellatia.reporting;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler;
import net.ixdavel.pellatia.reporting.crash.CrashReportClient;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.reporting.crash.CrashReportStorage;
import net.ixdavel.pellatia.reporting.crash.PellatiaPersistenceCrashReportStorage;
import net.ixdavel.pellatia.reporting.crash.SimpleCrashReportController;
import net.ixdavel.pellatia.reporting.crash.SplunkCrashReportClient;

@dagger.Module
public class ReportModule {

    @Provides
    @Singleton
    CrashReportController provideCrashReportController(PellatiaConfig cfg, CrashReportStorage storage, CrashReportClient client, Executor executor) {
        // Arguments are reordered to match the constructor, which takes the executor second and
        // the storage last.
        return new SimpleCrashReportController(cfg, executor, client, storage);
    }

    @Provides
    @Singleton
    CrashReportStorage providesCrashReportStorage() {
        return new PellatiaPersistenceCrashReportStorage();
    }

    @Provides
    @Singleton
    CrashReportClient providesCrashReportClient(OnlineLogger onlineLogger) {
        return new SplunkCrashReportClient(onlineLogger);
    }

    @Provides
    @Singleton
    AnrWatchDogHandler providesAnrWatchDogHandler(NavigationSdk navigationSdk) {
        return new AnrWatchDogHandler(navigationSdk);
    }
}
