/*
 * Contract for unlocking a device either from activation data or from a code that stands for such
 * data, each optionally with an authentication type; the outcome is reported through
 * ActivationListener's onSuccess or onError rather than returned.
 */
package net.ixdavel.pellatia.login.enterprise.activation;

import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;

public interface ActivationHandler {
    void unlockWithActivationData(ActivationRequest request, ActivationListener activationListener);

    void unlockWithActivationData(ActivationRequest request, AuthenticationContext.AuthenticationType type, ActivationListener activationListener);

    void unlockWithCode(String code, ActivationListener activationListener);

    void unlockWithCode(String code, AuthenticationContext.AuthenticationType type, ActivationListener activationListener);

    interface ActivationListener {
        void onSuccess();

        void onError(Exception exception);
    }
}
