/*
 * Dagger factory for FeedbackEntryStorage that needs nothing beyond the module; each get call runs
 * the module method again.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesFeedbackEntryStorageFactory implements Factory<FeedbackEntryStorage> {
  private final FeedbackModule module;

  public FeedbackModule_ProvidesFeedbackEntryStorageFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackEntryStorage get() {
    return providesFeedbackEntryStorage(module);
  }

  public static FeedbackModule_ProvidesFeedbackEntryStorageFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvidesFeedbackEntryStorageFactory(module);
  }

  /**
   * Throws instead of returning null when the module returns null.
   */
  public static FeedbackEntryStorage providesFeedbackEntryStorage(FeedbackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackEntryStorage());
  }
}
