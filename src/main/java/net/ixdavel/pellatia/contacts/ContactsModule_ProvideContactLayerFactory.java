/*
 * Dagger Factory for the ContactsLayer binding. It keeps the module and four providers. get()
 * resolves the theme provider, the geocoding interceptor, the layer factory and the route data
 * repository in that order. It then passes them to the static method, which runs
 * ContactsModule.provideContactLayer and rejects a null result.
 */
package net.ixdavel.pellatia.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.contacts.map.ContactsLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.route.data.RouteDataRepository;

public final class ContactsModule_ProvideContactLayerFactory implements Factory<ContactsLayer> {
  private final ContactsModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<RouteDataRepository> routeDataRepositoryProvider;

  public ContactsModule_ProvideContactLayerFactory(ContactsModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<RouteDataRepository> routeDataRepositoryProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.geoCodingWorkflowInterceptorProvider = geoCodingWorkflowInterceptorProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.routeDataRepositoryProvider = routeDataRepositoryProvider;
  }

  @Override
  public ContactsLayer get() {
    return provideContactLayer(module, appThemeProvider.get(), geoCodingWorkflowInterceptorProvider.get(), layerFactoryProvider.get(), routeDataRepositoryProvider.get());
  }

  public static ContactsModule_ProvideContactLayerFactory create(ContactsModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<RouteDataRepository> routeDataRepositoryProvider) {
    // Static equivalent of the constructor, taking the same five arguments in the same order.
    return new ContactsModule_ProvideContactLayerFactory(module, appThemeProvider, geoCodingWorkflowInterceptorProvider, layerFactoryProvider, routeDataRepositoryProvider);
  }

  public static ContactsLayer provideContactLayer(ContactsModule module,
      AppThemeProvider appThemeProvider, GeoCodingWorkflowInterceptor geoCodingWorkflowInterceptor,
      LayerFactory layerFactory, RouteDataRepository routeDataRepository) {
    // Callers that already hold the four dependencies can use this method directly and skip the
    // providers; a null return from the module method ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideContactLayer(appThemeProvider, geoCodingWorkflowInterceptor, layerFactory, routeDataRepository));
  }
}
