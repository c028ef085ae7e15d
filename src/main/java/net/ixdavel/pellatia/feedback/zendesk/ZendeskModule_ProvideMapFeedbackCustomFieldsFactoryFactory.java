/*
 * Builds a MapFeedbackCustomFieldFactory by passing a single DefaultCustomFieldFactory to
 * ZendeskModule.provideMapFeedbackCustomFieldsFactory. get() resolves that one provider and
 * delegates to the static provide method, which checks the result for null.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.MapFeedbackCustomFieldFactory;

public final class ZendeskModule_ProvideMapFeedbackCustomFieldsFactoryFactory implements Factory<MapFeedbackCustomFieldFactory> {
  private final ZendeskModule module;

  private final Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider;

  public ZendeskModule_ProvideMapFeedbackCustomFieldsFactoryFactory(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    this.module = module;
    this.defaultCustomFieldFactoryProvider = defaultCustomFieldFactoryProvider;
  }

  @Override
  public MapFeedbackCustomFieldFactory get() {
    // The provider is asked on each call, and this class stores no result, so two calls make two
    // calls into the module.
    return provideMapFeedbackCustomFieldsFactory(module, defaultCustomFieldFactoryProvider.get());
  }

  public static ZendeskModule_ProvideMapFeedbackCustomFieldsFactoryFactory create(
      ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    // Equivalent to the constructor.
    return new ZendeskModule_ProvideMapFeedbackCustomFieldsFactoryFactory(module, defaultCustomFieldFactoryProvider);
  }

  public static MapFeedbackCustomFieldFactory provideMapFeedbackCustomFieldsFactory(
      ZendeskModule instance, DefaultCustomFieldFactory defaultCustomFieldFactory) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException at this
    // point, before a consumer can receive the null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapFeedbackCustomFieldsFactory(defaultCustomFieldFactory));
  }
}
