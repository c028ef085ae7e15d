/*
 * Dagger factory that supplies a DrawOnImageManager by passing a Context from its provider to the
 * module's provide method. Each get call asks the provider and the module again, so this class
 * caches nothing.
 */
package net.ixdavel.pellatia.feedback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;

public final class FeedbackModule_ProvideDrawOnImageManagerFactory implements Factory<DrawOnImageManager> {
  private final FeedbackModule module;

  private final Provider<Context> contextProvider;

  public FeedbackModule_ProvideDrawOnImageManagerFactory(FeedbackModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawOnImageManager get() {
    return provideDrawOnImageManager(module, contextProvider.get());
  }

  public static FeedbackModule_ProvideDrawOnImageManagerFactory create(FeedbackModule module,
      Provider<Context> contextProvider) {
    return new FeedbackModule_ProvideDrawOnImageManagerFactory(module, contextProvider);
  }

  /**
   * Can be used without a factory instance, and throws instead of returning null when the module
   * returns null.
   */
  public static DrawOnImageManager provideDrawOnImageManager(FeedbackModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDrawOnImageManager(context));
  }
}
