/*
 * Dagger factory for TicketLocationLayer. get() pulls a repository, a LayerFactory and an
 * AppThemeProvider from its three providers, in that order, and passes them to the module's
 * provideTicketLocationLayer through the static method. That static method rejects a null result
 * with checkNotNullFromProvides. The factory stores nothing between calls.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocationRepository;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class FeedbackModule_ProvideTicketLocationLayerFactory
    implements Factory<TicketLocationLayer> {
  private final FeedbackModule module;

  private final Provider<TicketLocationRepository> ticketLocationRepositoryProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  /**
   * Despite its name, this field is a Provider of AppThemeProvider, and get() unwraps it.
   */
  private final Provider<AppThemeProvider> appThemeProvider;

  public FeedbackModule_ProvideTicketLocationLayerFactory(
      FeedbackModule module,
      Provider<TicketLocationRepository> ticketLocationRepositoryProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    this.module = module;
    this.ticketLocationRepositoryProvider = ticketLocationRepositoryProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.appThemeProvider = appThemeProvider;
  }

  @Override
  public TicketLocationLayer get() {
    // Each call builds a new layer and, through the module, registers it as a listener on the
    // repository, so calling get() twice leaves two registered layers.
    return provideTicketLocationLayer(
        module,
        ticketLocationRepositoryProvider.get(),
        layerFactoryProvider.get(),
        appThemeProvider.get());
  }

  public static FeedbackModule_ProvideTicketLocationLayerFactory create(
      FeedbackModule module,
      Provider<TicketLocationRepository> ticketLocationRepositoryProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    return new FeedbackModule_ProvideTicketLocationLayerFactory(
        module, ticketLocationRepositoryProvider, layerFactoryProvider, appThemeProvider);
  }

  public static TicketLocationLayer provideTicketLocationLayer(
      FeedbackModule instance,
      TicketLocationRepository ticketLocationRepository,
      LayerFactory layerFactory,
      AppThemeProvider appThemeProvider) {
    // Can be used without a factory instance: given the three dependencies directly, it calls the
    // module once and checks the result for null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTicketLocationLayer(
            ticketLocationRepository, layerFactory, appThemeProvider));
  }
}
