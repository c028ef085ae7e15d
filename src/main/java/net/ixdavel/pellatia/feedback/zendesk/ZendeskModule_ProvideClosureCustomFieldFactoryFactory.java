/*
 * Dagger Factory for ClosureCustomFieldFactory. It keeps the module and a Provider of the
 * DefaultCustomFieldFactory, and on each get it fetches that dependency and calls
 * ZendeskModule.provideClosureCustomFieldFactory. The result is checked for null, and no caching
 * happens here.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ClosureCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;

public final class ZendeskModule_ProvideClosureCustomFieldFactoryFactory implements Factory<ClosureCustomFieldFactory> {
  private final ZendeskModule module;

  /**
   * A Provider is stored instead of the factory itself, so the DefaultCustomFieldFactory is looked
   * up only when get runs, not when this object is constructed.
   */
  private final Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider;

  public ZendeskModule_ProvideClosureCustomFieldFactoryFactory(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    this.module = module;
    this.defaultCustomFieldFactoryProvider = defaultCustomFieldFactoryProvider;
  }

  @Override
  public ClosureCustomFieldFactory get() {
    return provideClosureCustomFieldFactory(module, defaultCustomFieldFactoryProvider.get());
  }

  public static ZendeskModule_ProvideClosureCustomFieldFactoryFactory create(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    return new ZendeskModule_ProvideClosureCustomFieldFactoryFactory(module, defaultCustomFieldFactoryProvider);
  }

  /**
   * A null return from the module method becomes a NullPointerException here instead of a null
   * closure factory in the graph.
   */
  public static ClosureCustomFieldFactory provideClosureCustomFieldFactory(ZendeskModule instance,
      DefaultCustomFieldFactory defaultCustomFieldFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideClosureCustomFieldFactory(defaultCustomFieldFactory));
  }
}
