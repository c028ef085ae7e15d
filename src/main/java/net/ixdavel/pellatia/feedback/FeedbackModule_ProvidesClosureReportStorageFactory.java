/*
 * Dagger factory for ClosureReportStorage, with no dependencies. get() calls the module's
 * providesClosureReportStorage, and checkNotNullFromProvides throws if that returns null. Each
 * call yields a new LocalClosureReportStorage.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesClosureReportStorageFactory
    implements Factory<ClosureReportStorage> {
  private final FeedbackModule module;

  public FeedbackModule_ProvidesClosureReportStorageFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public ClosureReportStorage get() {
    return providesClosureReportStorage(module);
  }

  public static FeedbackModule_ProvidesClosureReportStorageFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvidesClosureReportStorageFactory(module);
  }

  public static ClosureReportStorage providesClosureReportStorage(FeedbackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesClosureReportStorage());
  }
}
