/*
 * Builds the crash report controller for dependency injection by resolving the config, storage,
 * client and executor from their providers and passing them to the module's provider method. The
 * instance form resolves its inputs on each get call. The static methods let callers either create
 * the factory or run the provider method directly with values already in hand.
 */
package net.ixdavel.pellatia.reporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.reporting.crash.CrashReportClient;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.reporting.crash.CrashReportStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportModule_ProvideCrashReportControllerFactory implements Factory<CrashReportController> {
  private final ReportModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<CrashReportStorage> crashReportStorageProvider;

  private final Provider<CrashReportClient> crashReportClientProvider;

  private final Provider<Executor> executorProvider;

  public ReportModule_ProvideCrashReportControllerFactory(ReportModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<CrashReportStorage> crashReportStorageProvider,
      Provider<CrashReportClient> crashReportClientProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.crashReportStorageProvider = crashReportStorageProvider;
    this.crashReportClientProvider = crashReportClientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CrashReportController get() {
    // Does not cache: each call fetches all four inputs and asks the module for a fresh
    // controller, so any single-instance reuse has to come from whatever holds this factory.
    return provideCrashReportController(module, pellatiaConfigProvider.get(), crashReportStorageProvider.get(), crashReportClientProvider.get(), executorProvider.get());
  }

  // Only stores the module and providers; nothing is resolved until get is called.
  public static ReportModule_ProvideCrashReportControllerFactory create(ReportModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<CrashReportStorage> crashReportStorageProvider,
      Provider<CrashReportClient> crashReportClientProvider,
      Provider<Executor> executorProvider) {
    return new ReportModule_ProvideCrashReportControllerFactory(module, pellatiaConfigProvider, crashReportStorageProvider, crashReportClientProvider, executorProvider);
  }

  public static CrashReportController provideCrashReportController(ReportModule module,
      PellatiaConfig cfg, CrashReportStorage storage, CrashReportClient client, Executor executor) {
    // Throws if the module method returns null, so callers never receive a null controller.
    return Preconditions.checkNotNullFromProvides(module.provideCrashReportController(cfg, storage, client, executor));
  }
}
