/*
 * Dagger factory that supplies a MapFeedbackItemStorage by passing a Context from its provider to
 * the module's provide method. Each get call fetches the Context and calls the module again, so
 * this class caches nothing.
 */
package net.ixdavel.pellatia.feedback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.map.MapFeedbackItemStorage;

public final class FeedbackModule_ProvideMapFeedbackItemStorageFactory implements Factory<MapFeedbackItemStorage> {
  private final FeedbackModule module;

  private final Provider<Context> contextProvider;

  public FeedbackModule_ProvideMapFeedbackItemStorageFactory(FeedbackModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapFeedbackItemStorage get() {
    return provideMapFeedbackItemStorage(module, contextProvider.get());
  }

  public static FeedbackModule_ProvideMapFeedbackItemStorageFactory create(FeedbackModule module,
      Provider<Context> contextProvider) {
    return new FeedbackModule_ProvideMapFeedbackItemStorageFactory(module, contextProvider);
  }

  /**
   * Can be used without a factory instance, and throws instead of returning null when the module
   * returns null.
   */
  public static MapFeedbackItemStorage provideMapFeedbackItemStorage(FeedbackModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapFeedbackItemStorage(context));
  }
}
