/*
 * Supplies the crash report client for dependency injection by fetching the online logger from its
 * provider and passing it to the module's provider method. Each get call yields a new client that
 * wraps whatever logger the provider returns at that moment.
 */
package net.ixdavel.pellatia.reporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.reporting.crash.CrashReportClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportModule_ProvidesCrashReportClientFactory implements Factory<CrashReportClient> {
  private final ReportModule module;

  private final Provider<OnlineLogger> onlineLoggerProvider;

  public ReportModule_ProvidesCrashReportClientFactory(ReportModule module,
      Provider<OnlineLogger> onlineLoggerProvider) {
    this.module = module;
    this.onlineLoggerProvider = onlineLoggerProvider;
  }

  @Override
  public CrashReportClient get() {
    return providesCrashReportClient(module, onlineLoggerProvider.get());
  }

  public static ReportModule_ProvidesCrashReportClientFactory create(ReportModule module,
      Provider<OnlineLogger> onlineLoggerProvider) {
    return new ReportModule_ProvidesCrashReportClientFactory(module, onlineLoggerProvider);
  }

  public static CrashReportClient providesCrashReportClient(ReportModule module,
      OnlineLogger onlineLogger) {
    // Fails with an exception if the module method returns null, which keeps null out of the
    // object graph.
    return Preconditions.checkNotNullFromProvides(module.providesCrashReportClient(onlineLogger));
  }
}
