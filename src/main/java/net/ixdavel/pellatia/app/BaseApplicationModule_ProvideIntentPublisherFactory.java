/*
 * Creates an IntentPublisher from a list of IntentPublishValidator objects supplied by the graph.
 * get() resolves the list through its Provider, passes it to the module and null-checks the
 * result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;

public final class BaseApplicationModule_ProvideIntentPublisherFactory implements Factory<IntentPublisher> {
  private final BaseApplicationModule module;

  /**
   * Resolved on every get(). The list is passed on exactly as received, so an empty list reaches
   * the module unchanged.
   */
  private final Provider<List<IntentPublishValidator>> intentPublishValidatorsProvider;

  public BaseApplicationModule_ProvideIntentPublisherFactory(BaseApplicationModule module,
      Provider<List<IntentPublishValidator>> intentPublishValidatorsProvider) {
    this.module = module;
    this.intentPublishValidatorsProvider = intentPublishValidatorsProvider;
  }

  @Override
  public IntentPublisher get() {
    return provideIntentPublisher(module, intentPublishValidatorsProvider.get());
  }

  public static BaseApplicationModule_ProvideIntentPublisherFactory create(BaseApplicationModule module,
      Provider<List<IntentPublishValidator>> intentPublishValidatorsProvider) {
    return new BaseApplicationModule_ProvideIntentPublisherFactory(module, intentPublishValidatorsProvider);
  }

  /**
   * A null publisher from the module causes NullPointerException here, instead of failing later
   * where the publisher is used.
   */
  public static IntentPublisher provideIntentPublisher(BaseApplicationModule instance,
      List<IntentPublishValidator> intentPublishValidators) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntentPublisher(intentPublishValidators));
  }
}
