/*
 * Supplies a MapBottomSheetManager by passing a Handler from its provider to
 * BaseMapActivityModule.providesMapBottomSheetManager. The Handler is obtained on each get(), and
 * a null return from the module throws NullPointerException.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;

public final class BaseMapActivityModule_ProvidesMapBottomSheetManagerFactory implements Factory<MapBottomSheetManager> {
  private final BaseMapActivityModule module;

  private final Provider<Handler> handlerProvider;

  public BaseMapActivityModule_ProvidesMapBottomSheetManagerFactory(BaseMapActivityModule module,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MapBottomSheetManager get() {
    // Each call builds through the module again, with no result kept.
    return providesMapBottomSheetManager(module, handlerProvider.get());
  }

  public static BaseMapActivityModule_ProvidesMapBottomSheetManagerFactory create(
      BaseMapActivityModule module, Provider<Handler> handlerProvider) {
    return new BaseMapActivityModule_ProvidesMapBottomSheetManagerFactory(module, handlerProvider);
  }

  /**
   * Static variant for callers that already hold a Handler; it skips the provider but keeps the
   * null check.
   */
  public static MapBottomSheetManager providesMapBottomSheetManager(BaseMapActivityModule module,
      Handler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesMapBottomSheetManager(handler));
  }
}
