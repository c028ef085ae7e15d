/*
 * Supplies an ImageProvider from the module's local-storage method. It takes no dependencies, so
 * get() is just a null-checked call to that module method.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.media.ImageProvider;

public final class BaseApplicationModule_ProvideLocalStorageImageProviderFactory implements Factory<ImageProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideLocalStorageImageProviderFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public ImageProvider get() {
    return provideLocalStorageImageProvider(module);
  }

  public static BaseApplicationModule_ProvideLocalStorageImageProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideLocalStorageImageProviderFactory(module);
  }

  /**
   * Throws NullPointerException on a null result. Each call reaches the module again, since
   * nothing is stored here.
   */
  public static ImageProvider provideLocalStorageImageProvider(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorageImageProvider());
  }
}
