/*
 * Dagger module that supplies a single app-wide StopGrowlAdapter, built from the injected Android
 * Context.
 */
package net.ixdavel.pellatia.growls;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CheckpointGrowlModule {

    @Provides
    @Singleton
    StopGrowlAdapter provideCheckpointGrowlAdapter(Context context) {
        return new StopGrowlAdapter(context);
    }
}
