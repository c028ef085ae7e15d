/*
 * Supplies Gson to Dagger from the module's providesGson method. get() calls it anew each time, so
 * any reuse of one Gson instance comes from scoping outside this class.
 */
package net.ixdavel.pellatia.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationModule_ProvidesGsonFactory implements Factory<Gson> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidesGsonFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static BaseApplicationModule_ProvidesGsonFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(BaseApplicationModule instance) {
    // Throws NullPointerException if providesGson returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
