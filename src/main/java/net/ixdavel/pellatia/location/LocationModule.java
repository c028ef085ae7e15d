/*
 * Dagger module that binds two singletons. The first is the location provider named
 * "AndroidLocationProvider", a FusedGpsLocationProvider built from the injected Context. The
 * second is the LocationStorage, backed by AndroidLocationStorage.
 */
package net.ixdavel.pellatia.location;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.location.FusedGpsLocationProvider;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.pellatia.location.persistence.AndroidLocationStorage;
import net.ixdavel.pellatia.location.persistence.LocationStorage;

@Module
public class LocationModule {

    /**
     * The name qualifier means an injection point must request this exact name to receive this
     * provider.
     */
    @Named("AndroidLocationProvider")
    @Singleton
    @Provides
    LocationProvider providesAndroidLocationProvider(Context context) {
        return new FusedGpsLocationProvider(context);
    }

    @Singleton
    @Provides
    LocationStorage provideLocationStorage() {
        return new AndroidLocationStorage();
    }
}
