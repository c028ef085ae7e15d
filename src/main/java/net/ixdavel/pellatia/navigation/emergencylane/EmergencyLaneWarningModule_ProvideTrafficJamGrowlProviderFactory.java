/*
 * Factory for the emergency-lane growl provider, which combines a Context and a GrowlRepository
 * through the module's growl method. Each get() fetches both values from their Providers and
 * builds a new provider object, and nothing is cached here.
 */
package net.ixdavel.pellatia.navigation.emergencylane;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.navigation.emergencylane.growl.EmergencyLaneGrowlProvider;

public final class EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory implements Factory<EmergencyLaneGrowlProvider> {
  private final EmergencyLaneWarningModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  public EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory(
      EmergencyLaneWarningModule module, Provider<Context> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
  }

  @Override
  public EmergencyLaneGrowlProvider get() {
    // The helper takes the context before the repository, matching the module method, and the
    // module then passes them to the growl provider in the reverse order.
    return provideTrafficJamGrowlProvider(module, contextProvider.get(), growlRepositoryProvider.get());
  }

  public static EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory create(
      EmergencyLaneWarningModule module, Provider<Context> contextProvider,
      Provider<GrowlRepository> growlRepositoryProvider) {
    return new EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory(module, contextProvider, growlRepositoryProvider);
  }

  public static EmergencyLaneGrowlProvider provideTrafficJamGrowlProvider(
      EmergencyLaneWarningModule instance, Context contextProvider,
      GrowlRepository growlRepositoryProvider) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficJamGrowlProvider(contextProvider, growlRepositoryProvider));
  }
}
