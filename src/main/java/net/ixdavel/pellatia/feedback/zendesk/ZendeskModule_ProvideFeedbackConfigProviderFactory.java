/*
 * Dagger Factory that builds the FeedbackConfigProvider. It keeps the module and one Provider for
 * each of the six inputs to ZendeskModule.provideFeedbackConfigProvider: the general, map,
 * closure, report and default custom-field factories and the TagProvider. None is resolved until
 * get runs, and get then pulls all six and delegates to the module. No result is cached, so every
 * get call builds a new FeedbackConfigProvider unless scoping wraps this factory.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ClosureCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.GeneralFeedbackCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.MapFeedbackCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ReportCustomFieldFactory;

public final class ZendeskModule_ProvideFeedbackConfigProviderFactory implements Factory<FeedbackConfigProvider> {
  private final ZendeskModule module;

  /**
   * The Provider fields follow the parameter order of the module method. get and the static helper
   * depend on that order, so a reordered field list would pass factories into the wrong slots.
   */
  private final Provider<GeneralFeedbackCustomFieldFactory> generalFeedbackCustomFieldFactoryProvider;

  private final Provider<MapFeedbackCustomFieldFactory> mapFeedbackCustomFieldFactoryProvider;

  private final Provider<ClosureCustomFieldFactory> closureCustomFieldFactoryProvider;

  private final Provider<ReportCustomFieldFactory> reportCustomFieldFactoryProvider;

  private final Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider;

  private final Provider<TagProvider> tagProvider;

  /**
   * The constructor only stores the Providers and resolves nothing, so building this factory does
   * not yet create any custom-field factory.
   */
  public ZendeskModule_ProvideFeedbackConfigProviderFactory(ZendeskModule module,
      Provider<GeneralFeedbackCustomFieldFactory> generalFeedbackCustomFieldFactoryProvider,
      Provider<MapFeedbackCustomFieldFactory> mapFeedbackCustomFieldFactoryProvider,
      Provider<ClosureCustomFieldFactory> closureCustomFieldFactoryProvider,
      Provider<ReportCustomFieldFactory> reportCustomFieldFactoryProvider,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider,
      Provider<TagProvider> tagProvider) {
    this.module = module;
    this.generalFeedbackCustomFieldFactoryProvider = generalFeedbackCustomFieldFactoryProvider;
    this.mapFeedbackCustomFieldFactoryProvider = mapFeedbackCustomFieldFactoryProvider;
    this.closureCustomFieldFactoryProvider = closureCustomFieldFactoryProvider;
    this.reportCustomFieldFactoryProvider = reportCustomFieldFactoryProvider;
    this.defaultCustomFieldFactoryProvider = defaultCustomFieldFactoryProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public FeedbackConfigProvider get() {
    // The six Providers are resolved left to right, general first and tags last. If one of them
    // throws, the ones after it are never resolved and the module method is not called.
    return provideFeedbackConfigProvider(module, generalFeedbackCustomFieldFactoryProvider.get(), mapFeedbackCustomFieldFactoryProvider.get(), closureCustomFieldFactoryProvider.get(), reportCustomFieldFactoryProvider.get(), defaultCustomFieldFactoryProvider.get(), tagProvider.get());
  }

  /**
   * create takes the same arguments in the same order as the constructor and gives callers a
   * static way to obtain the factory.
   */
  public static ZendeskModule_ProvideFeedbackConfigProviderFactory create(ZendeskModule module,
      Provider<GeneralFeedbackCustomFieldFactory> generalFeedbackCustomFieldFactoryProvider,
      Provider<MapFeedbackCustomFieldFactory> mapFeedbackCustomFieldFactoryProvider,
      Provider<ClosureCustomFieldFactory> closureCustomFieldFactoryProvider,
      Provider<ReportCustomFieldFactory> reportCustomFieldFactoryProvider,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider,
      Provider<TagProvider> tagProvider) {
    return new ZendeskModule_ProvideFeedbackConfigProviderFactory(module, generalFeedbackCustomFieldFactoryProvider, mapFeedbackCustomFieldFactoryProvider, closureCustomFieldFactoryProvider, reportCustomFieldFactoryProvider, defaultCustomFieldFactoryProvider, tagProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here. The default factory is
   * passed as its own argument, separately from the field factories that wrap one.
   */
  public static FeedbackConfigProvider provideFeedbackConfigProvider(ZendeskModule instance,
      GeneralFeedbackCustomFieldFactory generalFeedbackCustomFieldFactory,
      MapFeedbackCustomFieldFactory mapFeedbackCustomFieldFactory,
      ClosureCustomFieldFactory closureCustomFieldFactory,
      ReportCustomFieldFactory reportCustomFieldFactory,
      DefaultCustomFieldFactory defaultCustomFieldFactory, TagProvider tagProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackConfigProvider(generalFeedbackCustomFieldFactory, mapFeedbackCustomFieldFactory, closureCustomFieldFactory, reportCustomFieldFactory, defaultCustomFieldFactory, tagProvider));
  }
}
