/*
 * Singleton-scoped Dagger component combining AndroidSupportInjectionModule and AppModule, able to
 * inject a PellatiaApplication.
 */
package net.ixdavel.pellatia.app;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import net.ixdavel.pellatia.activity.AppModule;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
})
public interface AppComponent extends AndroidInjector<PellatiaApplication> {

    void inject(PellatiaApplication app);

    // application() must be called before build(); it binds the given Application instance into
    // the graph.
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
