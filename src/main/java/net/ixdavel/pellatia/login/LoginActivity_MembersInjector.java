/*
 * Fills the injectable fields of a LoginActivity. It holds one Provider per dependency.
 * injectMembers resolves each Provider and passes the value to a static setter that writes the
 * activity's field directly. The setters are public and static, so a single field can be set
 * without building this injector.
 */
package net.ixdavel.pellatia.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController;
import net.ixdavel.pellatia.login.google.DepotLinkingSignInHelper;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.security.AuthenticationController;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<ActivationHandler> activationHandlerProvider;

    private final Provider<AuthenticationController> authenticationControllerProvider;

    private final Provider<OneTapSignInHandler> oneTapSignInHandlerProvider;

    private final Provider<DepotLinkingSignInHelper> signInHelperProvider;

    private final Provider<QrCodeController> qrCodeControllerProvider;

    /**
     * The constructor stores the five Providers in parameter order. None of them is resolved until
     * injectMembers runs.
     */
    public LoginActivity_MembersInjector(Provider<ActivationHandler> activationHandlerProvider,
            Provider<AuthenticationController> authenticationControllerProvider,
            Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
            Provider<DepotLinkingSignInHelper> signInHelperProvider,
            Provider<QrCodeController> qrCodeControllerProvider) {
        this.activationHandlerProvider = activationHandlerProvider;
        this.authenticationControllerProvider = authenticationControllerProvider;
        this.oneTapSignInHandlerProvider = oneTapSignInHandlerProvider;
        this.signInHelperProvider = signInHelperProvider;
        this.qrCodeControllerProvider = qrCodeControllerProvider;
    }

    /**
     * The return type is the MembersInjector interface, so callers depend only on injectMembers
     * and not on this class.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<ActivationHandler> activationHandlerProvider,
            Provider<AuthenticationController> authenticationControllerProvider,
            Provider<OneTapSignInHandler> oneTapSignInHandlerProvider,
            Provider<DepotLinkingSignInHelper> signInHelperProvider,
            Provider<QrCodeController> qrCodeControllerProvider) {
        return new LoginActivity_MembersInjector(activationHandlerProvider, authenticationControllerProvider, oneTapSignInHandlerProvider, signInHelperProvider, qrCodeControllerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Fields are set in this order: activation handler, authentication controller, one-tap
        // handler, sign-in helper, QR code controller. Each call to injectMembers fetches a value
        // from every Provider again.
        injectActivationHandler(instance, activationHandlerProvider.get());
        injectAuthenticationController(instance, authenticationControllerProvider.get());
        injectOneTapSignInHandler(instance, oneTapSignInHandlerProvider.get());
        injectSignInHelper(instance, signInHelperProvider.get());
        injectQrCodeController(instance, qrCodeControllerProvider.get());
    }

    /**
     * Each static setter assigns the field directly. LoginActivity is in the same package, so
     * these fields need at least package-private access, and a null argument is stored as given.
     */
    public static void injectActivationHandler(LoginActivity instance,
            ActivationHandler activationHandler) {
        instance.activationHandler = activationHandler;
    }

    public static void injectAuthenticationController(LoginActivity instance,
            AuthenticationController authenticationController) {
        instance.authenticationController = authenticationController;
    }

    public static void injectOneTapSignInHandler(LoginActivity instance,
            OneTapSignInHandler oneTapSignInHandler) {
        instance.oneTapSignInHandler = oneTapSignInHandler;
    }

    public static void injectSignInHelper(LoginActivity instance,
            DepotLinkingSignInHelper signInHelper) {
        instance.signInHelper = signInHelper;
    }

    public static void injectQrCodeController(LoginActivity instance,
            QrCodeController qrCodeController) {
        instance.qrCodeController = qrCodeController;
    }
}
