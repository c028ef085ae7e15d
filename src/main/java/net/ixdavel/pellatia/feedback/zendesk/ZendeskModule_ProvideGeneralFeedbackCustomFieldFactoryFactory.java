/*
 * Builds a GeneralFeedbackCustomFieldFactory by combining a DefaultCustomFieldFactory and a
 * LocationRepository through ZendeskModule.provideGeneralFeedbackCustomFieldFactory. The module
 * and two providers are stored at construction. Each get() resolves both providers and delegates
 * to the static provide method, which fails on a null result.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.GeneralFeedbackCustomFieldFactory;

public final class ZendeskModule_ProvideGeneralFeedbackCustomFieldFactoryFactory implements Factory<GeneralFeedbackCustomFieldFactory> {
  /**
   * This module instance is used for every call to its provideGeneralFeedbackCustomFieldFactory
   * method.
   */
  private final ZendeskModule module;

  private final Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public ZendeskModule_ProvideGeneralFeedbackCustomFieldFactoryFactory(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.defaultCustomFieldFactoryProvider = defaultCustomFieldFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GeneralFeedbackCustomFieldFactory get() {
    // The default factory provider is resolved before the location repository provider. Neither
    // value is kept, so a second get() asks both providers again and builds a new result.
    return provideGeneralFeedbackCustomFieldFactory(module, defaultCustomFieldFactoryProvider.get(), locationRepositoryProvider.get());
  }

  public static ZendeskModule_ProvideGeneralFeedbackCustomFieldFactoryFactory create(
      ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // Static entry point with the same result as the constructor.
    return new ZendeskModule_ProvideGeneralFeedbackCustomFieldFactoryFactory(module, defaultCustomFieldFactoryProvider, locationRepositoryProvider);
  }

  public static GeneralFeedbackCustomFieldFactory provideGeneralFeedbackCustomFieldFactory(
      ZendeskModule instance, DefaultCustomFieldFactory defaultCustomFieldFactory,
      LocationRepository locationRepository) {
    // The static form lets a caller that already holds both dependencies build the factory without
    // any providers. A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralFeedbackCustomFieldFactory(defaultCustomFieldFactory, locationRepository));
  }
}
