/*
 * Dagger module that pulls in PellatiaApplicationModule and supplies the injected Application
 * wherever a Context is requested, as one instance per component because of @Singleton.
 */
package net.ixdavel.pellatia.activity;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.app.PellatiaApplicationModule;

@Module(includes = {
        PellatiaApplicationModule.class,
})
public class AppModule {

    @Provides
    @Singleton
    Context provideContext(Application application) {
        return application;
    }

}
