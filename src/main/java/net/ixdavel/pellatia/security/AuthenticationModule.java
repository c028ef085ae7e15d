/*
 * Binds the authentication objects as singletons: the context storage, the controller built on it,
 * the config and the info provider. The info-provider binding returns the injected controller, so
 * AuthenticationController and AuthenticationInfoProvider resolve to the same object within one
 * component.
 */
package net.ixdavel.pellatia.security;

import android.os.Handler;

import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;
import net.ixdavel.pellatia.security.storage.BackwardsCompatibleAuthenticationContextStorage;

@dagger.Module
public class AuthenticationModule {
    @Singleton
    @Provides
    AuthenticationController providesAuthenticationController(
            AuthenticationContextStorage authenticationContextStorage,
            Handler handler
    ) {
        // The controller gets its own new Gson and the injected Handler, through which its
        // authenticate method posts context updates.
        return new SimpleAuthenticationController(
                authenticationContextStorage,
                new GsonBuilder().create(),
                handler
        );
    }

    @Singleton
    @Provides
    AuthenticationContextStorage provideAuthenticationContextStorage() {
        // The single storage instance that the controller reads and writes.
        return new BackwardsCompatibleAuthenticationContextStorage();
    }

    @Singleton
    @Provides
    AuthenticationConfig providesAuthenticationConfig(PellatiaConfig pellatiaConfig) {
        // PellatiaConfig itself serves as the AuthenticationConfig.
        return pellatiaConfig;
    }

    @Singleton
    @Provides
    AuthenticationInfoProvider providesAuthenticationInfoProvider(AuthenticationController authenticationController) {
        return authenticationController;
    }
}
