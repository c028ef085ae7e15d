/*
 * Supplies crash report storage for dependency injection. It has no inputs, so get simply calls
 * the module's provider method and yields a new storage object on each call.
 */
package net.ixdavel.pellatia.reporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.reporting.crash.CrashReportStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportModule_ProvidesCrashReportStorageFactory implements Factory<CrashReportStorage> {
  private final ReportModule module;

  public ReportModule_ProvidesCrashReportStorageFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public CrashReportStorage get() {
    return providesCrashReportStorage(module);
  }

  public static ReportModule_ProvidesCrashReportStorageFactory create(ReportModule module) {
    return new ReportModule_ProvidesCrashReportStorageFactory(module);
  }

  public static CrashReportStorage providesCrashReportStorage(ReportModule module) {
    // Throws instead of returning null when the module method produces null.
    return Preconditions.checkNotNullFromProvides(module.providesCrashReportStorage());
  }
}
