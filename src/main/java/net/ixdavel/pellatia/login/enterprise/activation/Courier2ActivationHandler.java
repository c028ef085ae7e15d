/*
 * Turns activation data into an authenticated session without blocking the caller. A code is first
 * exchanged for an ActivationRequest by UnlockInfoRequestJob, which then feeds the data path. The
 * data path runs ActivationJob on the executor to obtain an ActivationResponse. Then, under the
 * instance lock, it decrypts the password with the response's key, builds Credentials and a
 * Customer, and calls authenticate. Job outcomes reach the caller's ActivationListener on whatever
 * thread the executor runs the jobs on.
 */
package net.ixdavel.pellatia.login.enterprise.activation;

import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.authentication.Credentials;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationResponse;
import net.ixdavel.pellatia.trip.authentication.activation.DeviceActivator;
import net.ixdavel.pellatia.trip.infrastructure.Customer;
import net.ixdavel.pellatia.trip.infrastructure.PasswordDecryptor;

public class Courier2ActivationHandler implements ActivationHandler {
    private final AuthenticationController authenticationController;
    private final PasswordDecryptor passwordDecryptor;
    /**
     * Used by both jobs: once to exchange a code for a request, and once to exchange a request for
     * a response.
     */
    private final DeviceActivator deviceActivator;
    /**
     * Runs both jobs, so listener callbacks fire on the executor's threads rather than the
     * caller's.
     */
    private final Executor executor;

    /**
     * The response step reads the username and encrypted password from here. Each response sets
     * its own request here under the lock before it is processed, so unlocks may overlap.
     */
    private ActivationRequest activationRequest;

    public Courier2ActivationHandler(AuthenticationController authenticationController,
                                     DeviceActivator deviceActivator,
                                     PasswordDecryptor passwordDecryptor,
                                     Executor executor) {

        this.deviceActivator = deviceActivator;
        this.authenticationController = authenticationController;
        this.passwordDecryptor = passwordDecryptor;
        this.executor = executor;
    }

    @Override
    public void unlockWithActivationData(final ActivationRequest activationRequest, final ActivationListener listener) {
        // Defaults the authentication type to CONFIG_FILE.
        unlockWithActivationData(activationRequest, AuthenticationContext.AuthenticationType.CONFIG_FILE, listener);
    }

    /**
     * Returns as soon as the job is queued. The request parameter is captured by the callback, so
     * the response is paired with this call's request even if another unlock has changed the field
     * in the meantime.
     */
    @Override
    public void unlockWithActivationData(final ActivationRequest activationRequest,
                                         final AuthenticationContext.AuthenticationType type,
                                         final ActivationListener listener) {

        synchronized (this) {
            this.activationRequest = activationRequest;
        }

        // onStart does nothing; all the work happens in onFinished and onFailed.
        ActivationJob activationTask = new ActivationJob(deviceActivator, new JobListener<Void, ActivationResponse>() {
            @Override
            public void onStart(Void params) {
            }

            @Override
            public void onFinished(ActivationResponse result) {
                // onSuccess sits inside the try, so an exception thrown by onSuccess itself is
                // also passed to onError.
                try {
                    // The lock covers both the assignment and authenticate, so responses are
                    // processed one at a time; the listener is called only after the lock is
                    // released.
                    synchronized (Courier2ActivationHandler.this) {
                        Courier2ActivationHandler.this.activationRequest = activationRequest;
                        processActivationResponse(result, type);
                    }
                    listener.onSuccess();
                } catch (Exception e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onFailed(Exception e) {
                listener.onError(e);
            }

        }, activationRequest);

        executor.execute(activationTask);
    }

    @Override
    public void unlockWithCode(final String code, final ActivationListener activationListener) {
        // Same CONFIG_FILE default as the data path.
        unlockWithCode(code, AuthenticationContext.AuthenticationType.CONFIG_FILE, activationListener);
    }

    @Override
    public void unlockWithCode(final String code,
                               final AuthenticationContext.AuthenticationType type,
                               final ActivationListener activationListener) {

        // The code lookup also runs on the executor, so neither deviceActivator call blocks the
        // caller; the resolved request then goes through the data path with the given type.
        UnlockInfoRequestJob job = new UnlockInfoRequestJob(code, type, activationListener);
        executor.execute(job);
    }

    /**
     * Must run with the lock held and the field set to this response's request, because the
     * helpers read the field rather than a parameter.
     */
    private void processActivationResponse(ActivationResponse activationResponse, AuthenticationContext.AuthenticationType authenticationType) throws Exception {
        Credentials credentials = createCredentials(activationResponse);
        Customer customer = createCustomer(activationResponse);

        // An exception from authenticate propagates to onFinished and is reported through onError.
        authenticationController.authenticate(credentials, customer, authenticationType);
    }

    private Credentials createCredentials(ActivationResponse activationResponse) throws Exception {
        // Pairs the response's key with the request's encrypted password; any exception from the
        // decryptor propagates and no authentication happens.
        String password = decryptPassword(activationResponse.getDecryptionKey());
        return new Credentials(activationRequest.getUsername(), password);
    }

    private Customer createCustomer(ActivationResponse activationResponse) {
        return new Customer(activationResponse.getCustomerId(),
                activationResponse.getDepotId(),
                activationResponse.getDepotName(),
                true);
    }

    private String decryptPassword(String decryptionKey) throws Exception {
        // The stored string is turned into bytes with the platform default charset; any further
        // decoding is left to the decryptor.
        byte[] encryptedPassword = activationRequest.getEncryptedPassword().getBytes();
        return passwordDecryptor.decrypt(decryptionKey, encryptedPassword);
    }

    /**
     * Resolves a code to an ActivationRequest and hands it to the data path, so an unlock by code
     * uses the executor twice.
     */
    private class UnlockInfoRequestJob implements Runnable {
        private String requestCode;
        private AuthenticationContext.AuthenticationType type;
        private ActivationListener activationListener;


        UnlockInfoRequestJob(String requestCode,
                             AuthenticationContext.AuthenticationType type,
                             ActivationListener activationListener) {
            this.requestCode = requestCode;
            this.type = type;
            this.activationListener = activationListener;
        }

        @Override
        public void run() {
            try {
                ActivationRequest activationRequest = deviceActivator.requestActivationRequestViaToken(requestCode);
                unlockWithActivationData(activationRequest, type, activationListener);
            } catch (Exception e) {
                // Covers a failed lookup and a failed hand-off; once the hand-off succeeds, later
                // errors arrive through the ActivationJob callbacks instead.
                activationListener.onError(e);
            }
        }
    }

    /**
     * Static, so it holds no reference to the handler; it only calls the activator and forwards
     * the response or the exception to its JobListener.
     */
    private static class ActivationJob implements Runnable {
        private DeviceActivator deviceActivator;
        private ActivationRequest activationRequest;
        private JobListener<Void, ActivationResponse> jobListener;

        ActivationJob(DeviceActivator deviceActivator,
                      JobListener<Void, ActivationResponse> activationListener,
                      ActivationRequest activationRequest) {

            this.deviceActivator = deviceActivator;
            this.activationRequest = activationRequest;
            this.jobListener = activationListener;
        }

        @Override
        public void run() {
            try {
                // Null because the listener's start parameter type is Void.
                jobListener.onStart(null);

                ActivationResponse activationResponse = deviceActivator.requestActivation(activationRequest);

                jobListener.onFinished(activationResponse);

            } catch (Exception e) {
                // Reached by exceptions from onStart or requestActivation, and by any exception
                // that escapes onFinished.
                jobListener.onFailed(e);
            }
        }
    }
}
