/*
 * Dagger members injector that fills the fragment's public drawOnImageManager field from a
 * provider. injectMembers fetches one instance from the provider per call and passes it to the
 * static setter, which can also be called on its own.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;

public final class DrawOnImageFragment_MembersInjector implements MembersInjector<DrawOnImageFragment> {
  private final Provider<DrawOnImageManager> drawOnImageManagerProvider;

  public DrawOnImageFragment_MembersInjector(Provider<DrawOnImageManager> drawOnImageManagerProvider) {
    this.drawOnImageManagerProvider = drawOnImageManagerProvider;
  }

  public static MembersInjector<DrawOnImageFragment> create(
      Provider<DrawOnImageManager> drawOnImageManagerProvider) {
    return new DrawOnImageFragment_MembersInjector(drawOnImageManagerProvider);
  }

  @Override
  public void injectMembers(DrawOnImageFragment instance) {
    injectDrawOnImageManager(instance, drawOnImageManagerProvider.get());
  }

  /**
   * Plain field assignment, so the injected field has to stay non-private for this to compile.
   */
  public static void injectDrawOnImageManager(DrawOnImageFragment instance,
      DrawOnImageManager drawOnImageManager) {
    instance.drawOnImageManager = drawOnImageManager;
  }
}
