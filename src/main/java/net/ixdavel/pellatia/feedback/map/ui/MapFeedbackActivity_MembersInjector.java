/*
 * Fills the injected fields of a MapFeedbackActivity from three providers. The dispatching Android
 * injector is set through the support activity's own injector helper. The draw-on-image manager
 * and the theme provider are assigned straight to the activity's package-visible fields. The
 * providers are stored, not resolved, so every injectMembers call asks each provider anew and gets
 * whatever its binding supplies.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;

public final class MapFeedbackActivity_MembersInjector implements MembersInjector<MapFeedbackActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DrawOnImageManager> drawOnImageManagerProvider;

  private final Provider<BaseApplication.ThemeProvider> themeProvider;

  public MapFeedbackActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DrawOnImageManager> drawOnImageManagerProvider,
      Provider<BaseApplication.ThemeProvider> themeProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.drawOnImageManagerProvider = drawOnImageManagerProvider;
    this.themeProvider = themeProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<MapFeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DrawOnImageManager> drawOnImageManagerProvider,
      Provider<BaseApplication.ThemeProvider> themeProvider) {
    return new MapFeedbackActivity_MembersInjector(androidInjectorProvider, drawOnImageManagerProvider, themeProvider);
  }

  @Override
  public void injectMembers(MapFeedbackActivity instance) {
    // The base activity's injector field is filled first, then the two fields declared by
    // MapFeedbackActivity.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDrawOnImageManager(instance, drawOnImageManagerProvider.get());
    injectThemeProvider(instance, themeProvider.get());
  }

  /**
   * Static so a field can be set without an injector instance; it writes the field directly, which
   * requires the field to be non-private.
   */
  public static void injectDrawOnImageManager(MapFeedbackActivity instance,
      DrawOnImageManager drawOnImageManager) {
    instance.drawOnImageManager = drawOnImageManager;
  }

  public static void injectThemeProvider(MapFeedbackActivity instance,
      BaseApplication.ThemeProvider themeProvider) {
    instance.themeProvider = themeProvider;
  }
}
