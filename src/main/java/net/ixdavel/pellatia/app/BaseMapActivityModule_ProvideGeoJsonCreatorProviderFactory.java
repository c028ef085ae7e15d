/*
 * Creates a GeoJsonCreatorProvider from an Android Context, the ThemeProvider nested in
 * BaseApplication, and a Geodesy. That ThemeProvider is a different type from the AppThemeProvider
 * several layer factories here take. The module method does the building. This class only resolves
 * the three providers and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.pellatia.android.base.app.BaseApplication.ThemeProvider;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreatorProvider;

public final class BaseMapActivityModule_ProvideGeoJsonCreatorProviderFactory implements Factory<GeoJsonCreatorProvider> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed as BaseApplication.ThemeProvider, which is imported separately from AppThemeProvider.
   * Keep the positional order context, theme, geodesy when editing, since get, create and the
   * static method all pass arguments by position.
   */
  private final Provider<ThemeProvider> themeProvider;

  private final Provider<Geodesy> geodesyProvider;

  public BaseMapActivityModule_ProvideGeoJsonCreatorProviderFactory(BaseMapActivityModule module,
      Provider<Context> contextProvider, Provider<ThemeProvider> themeProvider,
      Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.themeProvider = themeProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public GeoJsonCreatorProvider get() {
    // Resolves context, then theme, then geodesy, and calls the module anew on every get. If any
    // provider throws, the module is not reached.
    return provideGeoJsonCreatorProvider(module, contextProvider.get(), themeProvider.get(), geodesyProvider.get());
  }

  public static BaseMapActivityModule_ProvideGeoJsonCreatorProviderFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<ThemeProvider> themeProvider, Provider<Geodesy> geodesyProvider) {
    return new BaseMapActivityModule_ProvideGeoJsonCreatorProviderFactory(module, contextProvider, themeProvider, geodesyProvider);
  }

  public static GeoJsonCreatorProvider provideGeoJsonCreatorProvider(BaseMapActivityModule module,
      Context context, ThemeProvider themeProvider, Geodesy geodesy) {
    // Throws NullPointerException if the module returns null for the GeoJsonCreatorProvider.
    return Preconditions.checkNotNullFromProvides(module.provideGeoJsonCreatorProvider(context, themeProvider, geodesy));
  }
}
