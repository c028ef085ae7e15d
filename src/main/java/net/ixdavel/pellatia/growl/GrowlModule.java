/*
 * Binds GrowlRepository to a single DefaultGrowlRepository per component, built with the Handler
 * bound as mainHandler.
 */
package net.ixdavel.pellatia.growl;

import android.os.Handler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;

@Module
public class GrowlModule {

  @Provides
  @Singleton
  GrowlRepository provideGrowlPresenter(Handler mainHandler) {
    return new DefaultGrowlRepository(mainHandler);
  }
}
