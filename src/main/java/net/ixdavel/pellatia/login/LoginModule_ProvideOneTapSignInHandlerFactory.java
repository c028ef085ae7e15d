/*
 * Builds a OneTapSignInHandler on request. The stored ContextProvider Provider is read inside
 * get(), its value goes to LoginModule.provideOneTapSignInHandler, and the result is checked for
 * null.
 */
package net.ixdavel.pellatia.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;

public final class LoginModule_ProvideOneTapSignInHandlerFactory implements Factory<OneTapSignInHandler> {
    private final LoginModule module;

    private final Provider<ContextProvider> contextProvider;

    /**
     * Only references are stored here. The ContextProvider is resolved later, on each get() call.
     */
    public LoginModule_ProvideOneTapSignInHandlerFactory(LoginModule module,
            Provider<ContextProvider> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OneTapSignInHandler get() {
        // Each get() call resolves the context provider again and asks the module for a new
        // handler.
        return provideOneTapSignInHandler(module, contextProvider.get());
    }

    public static LoginModule_ProvideOneTapSignInHandlerFactory create(LoginModule module,
            Provider<ContextProvider> contextProvider) {
        return new LoginModule_ProvideOneTapSignInHandlerFactory(module, contextProvider);
    }

    public static OneTapSignInHandler provideOneTapSignInHandler(LoginModule instance,
            ContextProvider contextProvider) {
        // If the module returns null, checkNotNullFromProvides throws instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideOneTapSignInHandler(contextProvider));
    }
}
