/*
 * Provides three app-wide singletons: persistent storage wrapped in a caching layer, a local
 * preference store, and a remote preference provider that feeds that same store from a per-app CSV
 * file fetched by the online file loader on the I/O executor.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.android.base.persistence.AndroidPersistence;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider;
import net.ixdavel.pellatia.persistence.CacheablePersistenceWrapper;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

@dagger.Module
public class PersistenceModule {

    @Provides
    @Singleton
    PersistenceProvider providePersistenceProvider(Context context) {
        return new CacheablePersistenceWrapper(new AndroidPersistence(context));
    }

    @Provides
    @Singleton
    AndroidPreference provideAndroidPreference() {
        return new AndroidPreference();
    }

    @Provides
    @Singleton
    RemotePreferenceProvider provideRemotePreferenceProvider(AndroidPreference androidPreference,
                                                             OnlineFileLoader onlineFileLoader,
                                                             Executor ioExecutor,
                                                             Context context) {
        // replace removes every ".dev" in the package name, not only a suffix: "a.b.dev" gives
        // "a.b" and the path "preferences/a.b.csv", so both variants share one file.
        String appId = context.getPackageName().replace(".dev", "");
        return new RemotePreferenceProvider(ioExecutor, onlineFileLoader, androidPreference, "preferences/" + appId + ".csv");
    }
}
