/*
 * Dagger module that supplies one AppUpdateManager, one growl-based AppUpdateInfoHandler and one
 * AppUpdateHandler per singleton scope, and passes the first two into the handler.
 */
package net.ixdavel.pellatia.update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler;

@dagger.Module
public class AppUpdateModule {

    @Provides
    @Singleton
    AppUpdateManager provideAppUpdateManager(Context context) {
        // Built from the injected Context through the Play Core factory.
        return AppUpdateManagerFactory.create(context);
    }

    @Provides
    @Singleton
    AppUpdateInfoHandler provideAppUpdateGrowlFactory(
            GrowlRepository growlRepository,
            ContextProvider contextProvider
    ) {
        // Binds the AppUpdateInfoHandler type to the growl-based implementation, which gets the
        // growl repository and context provider.
        return new GrowlAppUpdateInfoHandler(growlRepository, contextProvider);
    }

    @Provides
    @Singleton
    AppUpdateHandler provideAppUpdateHandler(
            AppUpdateManager appUpdateManager,
            AppUpdateInfoHandler appUpdateInfoHandler,
            ContextProvider contextProvider
    ) {
        // Receives the singleton manager and info handler provided above, so all three share the
        // same instances.
        return new SimpleAppUpdateHandler(appUpdateManager, appUpdateInfoHandler, contextProvider);
    }

}
