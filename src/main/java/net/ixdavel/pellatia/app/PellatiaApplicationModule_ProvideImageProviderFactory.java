/*
 * Supplies one ImageProvider by passing two other ImageProvider bindings, held as bbfImageProvider
 * and localStorageImageProvider, to PellatiaApplicationModule.provideImageProvider.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.media.ImageProvider;

public final class PellatiaApplicationModule_ProvideImageProviderFactory implements Factory<ImageProvider> {
  private final PellatiaApplicationModule module;

  /**
   * Both handles have the type Provider<ImageProvider>, so the compiler cannot catch them being
   * swapped. The constructor and create must receive the bbfImageProvider handle first and the
   * localStorageImageProvider handle second.
   */
  private final Provider<ImageProvider> bbfImageProvider;

  private final Provider<ImageProvider> localStorageImageProvider;

  public PellatiaApplicationModule_ProvideImageProviderFactory(PellatiaApplicationModule module,
      Provider<ImageProvider> bbfImageProvider,
      Provider<ImageProvider> localStorageImageProvider) {
    this.module = module;
    this.bbfImageProvider = bbfImageProvider;
    this.localStorageImageProvider = localStorageImageProvider;
  }

  @Override
  public ImageProvider get() {
    // Both inputs are resolved before the module is called, bbfImageProvider first. The null check
    // applies only to the combined result.
    return provideImageProvider(module, bbfImageProvider.get(), localStorageImageProvider.get());
  }

  public static PellatiaApplicationModule_ProvideImageProviderFactory create(
      PellatiaApplicationModule module, Provider<ImageProvider> bbfImageProvider,
      Provider<ImageProvider> localStorageImageProvider) {
    return new PellatiaApplicationModule_ProvideImageProviderFactory(module, bbfImageProvider, localStorageImageProvider);
  }

  public static ImageProvider provideImageProvider(PellatiaApplicationModule instance,
      ImageProvider bbfImageProvider, ImageProvider localStorageImageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageProvider(bbfImageProvider, localStorageImageProvider));
  }
}
