/*
 * Builds a ReportCustomFieldFactory by passing a DefaultCustomFieldFactory to
 * ZendeskModule.provideReportCustomFieldFactory. The provider is resolved on each get(), and the
 * result is checked for null before it is returned.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ReportCustomFieldFactory;

public final class ZendeskModule_ProvideReportCustomFieldFactoryFactory implements Factory<ReportCustomFieldFactory> {
  private final ZendeskModule module;

  /**
   * The only dependency, resolved again each time get() runs.
   */
  private final Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider;

  public ZendeskModule_ProvideReportCustomFieldFactoryFactory(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    this.module = module;
    this.defaultCustomFieldFactoryProvider = defaultCustomFieldFactoryProvider;
  }

  @Override
  public ReportCustomFieldFactory get() {
    // Nothing is memoised here, so each call yields whatever the module method returns for a fresh
    // dependency lookup.
    return provideReportCustomFieldFactory(module, defaultCustomFieldFactoryProvider.get());
  }

  public static ZendeskModule_ProvideReportCustomFieldFactoryFactory create(ZendeskModule module,
      Provider<DefaultCustomFieldFactory> defaultCustomFieldFactoryProvider) {
    return new ZendeskModule_ProvideReportCustomFieldFactoryFactory(module, defaultCustomFieldFactoryProvider);
  }

  public static ReportCustomFieldFactory provideReportCustomFieldFactory(ZendeskModule instance,
      DefaultCustomFieldFactory defaultCustomFieldFactory) {
    // A null return from the module is reported as a NullPointerException here and is never handed
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideReportCustomFieldFactory(defaultCustomFieldFactory));
  }
}
