/*
 * Activates and authenticates a device on an Executor. unlockWithCode asks the DeviceActivator for
 * an ActivationRequest by code, then passes it to unlockWithActivationData, which runs
 * ActivationJob. Its response goes through ActivationListener, which decrypts the password with
 * the response's key, builds Credentials and a Customer, and calls
 * AuthenticationController.authenticate before reporting success. The activationRequest field is
 * state shared by the helpers and is set and read under the handler's lock. Listener callbacks run
 * on executor threads.
 */
package net.ixdavel.pellatia.authentication.activation;

import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.authentication.Credentials;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationResponse;
import net.ixdavel.pellatia.trip.authentication.activation.DeviceActivator;
import net.ixdavel.pellatia.trip.infrastructure.Customer;
import net.ixdavel.pellatia.trip.infrastructure.PasswordDecryptor;

public class Courier2ActivationHandler implements ActivationHandler {

    private final DeviceActivator deviceActivator;
    private final AuthenticationController authenticationController;
    private final PasswordDecryptor passwordDecryptor;
    private final Executor executor;

    /**
     * Only meaningful while the lock on this handler is held; the helpers assume it holds the
     * request that matches the response being processed.
     */
    private ActivationRequest activationRequest;

    public Courier2ActivationHandler(final AuthenticationController authenticationController, final DeviceActivator deviceActivator,
                                     final PasswordDecryptor passwordDecryptor, final Executor executor) {
        this.deviceActivator = deviceActivator;
        this.authenticationController = authenticationController;
        this.passwordDecryptor = passwordDecryptor;
        this.executor = executor;
    }

    @Override
    public void unlockWithActivationData(final ActivationRequest activationRequest, final JobListener jobListener) {
        // Kept in a field because createCredentials and decryptPassword read the username and
        // encrypted password from it. Each response sets its own request again under the lock.
        synchronized (this) {
            this.activationRequest = activationRequest;
        }
        // ActivationListener keeps its own reference to the request, so each response is paired
        // with the request that produced it even if a later call replaces the field meanwhile.
        final ActivationJob activationJob =
                new ActivationJob(deviceActivator, new ActivationListener(jobListener, activationRequest), activationRequest);
        executor.execute(activationJob);
    }

    @Override
    public void unlockWithCode(final String code, final JobListener jobListener) {
        // Wrapped because the same listener is passed on to unlockWithActivationData, so onStart
        // arrives from both jobs; the wrapper forwards only the first call of each kind.
        final UnlockInfoRequestJob unlockInfoRequestJob = new UnlockInfoRequestJob(code, new OneTimeFireJobListener(jobListener));
        executor.execute(unlockInfoRequestJob);
    }

    /**
     * Must run with the lock held and the field set to the matching request, as
     * ActivationListener.onFinished does; an exception from decryption or authenticate propagates
     * to that caller.
     */
    private void processActivationResponse(final ActivationResponse activationResponse) throws Exception {
        final Credentials credentials = createCredentials(activationResponse);
        final Customer customer = createCustomer(activationResponse);
        authenticationController.authenticate(credentials, customer);
    }

    private Credentials createCredentials(final ActivationResponse activationResponse) throws Exception {
        final String password = decryptPassword(activationResponse.getDecryptionKey());
        // Username comes from the stored request and the password from decrypting with the
        // response's key.
        return new Credentials(activationRequest.getUsername(), password);
    }

    private Customer createCustomer(final ActivationResponse activationResponse) {
        return new Customer(
                activationResponse.getCustomerId(),
                activationResponse.getDepotId(),
                activationResponse.getDepotName(), true);
    }

    private String decryptPassword(final String decryptionKey) throws Exception {
        // getBytes() with no argument encodes with the platform default charset, which is UTF-8 on
        // Android.
        final byte[] encryptedPassword = activationRequest.getEncryptedPassword().getBytes();
        return passwordDecryptor.decrypt(decryptionKey, encryptedPassword);
    }

    /**
     * Runs the blocking activation request off the caller's thread and reports start, then either
     * the response or the failure.
     */
    private class ActivationJob implements Runnable {

        private ActivationRequest activationRequest;
        private DeviceActivator deviceActivator;
        private JobListener<Void, ActivationResponse> jobListener;

        ActivationJob(final DeviceActivator deviceActivator, final JobListener<Void, ActivationResponse> jobListener, final ActivationRequest activationRequest) {
            this.deviceActivator = deviceActivator;
            this.activationRequest = activationRequest;
            this.jobListener = jobListener;
        }

        @Override
        public void run() {
            try {
                // Sent with null because the listener's start parameter type is Void.
                jobListener.onStart(null);
                // An exception here skips onFinished and goes straight to onFailed.
                final ActivationResponse activationResponse = deviceActivator.requestActivation(activationRequest);
                jobListener.onFinished(activationResponse);
            } catch (Exception e) {
                jobListener.onFailed(e);
            }
        }
    }

    private class UnlockInfoRequestJob implements Runnable {

        private JobListener jobListener;
        private String requestCode;

        UnlockInfoRequestJob(final String requestCode, final JobListener jobListener) {
            this.requestCode = requestCode;
            this.jobListener = jobListener;
        }

        @Override
        public void run() {
            try {
                jobListener.onStart(null);
                final ActivationRequest activationRequest = deviceActivator.requestActivationRequestViaToken(requestCode);
                // Queues a second job on the executor and then this job ends; from here on the
                // callbacks come from that second job.
                unlockWithActivationData(activationRequest, jobListener);
            } catch(Exception e) {
                // Also catches exceptions thrown while queuing the second job, not only failures
                // of the code lookup.
                jobListener.onFailed(e);
            }
        }
    }

    /**
     * Ties a response to its own request and performs authentication before the caller hears of
     * success.
     */
    private class ActivationListener implements JobListener<Void, ActivationResponse> {

        private JobListener<Void, ActivationResponse> listener;
        private final ActivationRequest activationRequest;

        ActivationListener(final JobListener<Void, ActivationResponse> listener, final ActivationRequest activationRequest) {
            this.listener = listener;
            this.activationRequest = activationRequest;
        }

        @Override
        public void onStart(final Void params) {
            listener.onStart(params);
        }

        @Override
        public void onFailed(final Exception e) {
            listener.onFailed(e);
        }

        @Override
        public void onFinished(final ActivationResponse result) {
            try {
                // Holding the handler's lock while restoring this response's request and
                // processing it keeps a concurrent unlock from swapping the field between
                // decryption and credential creation.
                synchronized (Courier2ActivationHandler.this) {
                    Courier2ActivationHandler.this.activationRequest = activationRequest;
                    processActivationResponse(result);
                }
                // Reported outside the lock and only after authenticate has returned; there is no
                // result data, hence null.
                listener.onFinished(null);
            } catch (Exception e) {
                // Failures in decryption or authentication, or thrown by the caller's own
                // onFinished, are reported through onFailed.
                listener.onFailed(e);
            }
        }
    }

    /**
     * Forwards each of onStart, onFailed and onFinished at most once, each tracked by its own
     * flag, so the second onStart from the nested activation job is dropped; the raw JobListener
     * type lets it wrap any listener.
     */
    private class OneTimeFireJobListener implements JobListener {

        private JobListener jobListener;

        private boolean onStartCalled;
        private boolean onFailedCalled;
        private boolean onFinished;

        private OneTimeFireJobListener(final JobListener jobListener) {
            this.jobListener = jobListener;
        }

        @Override
        public void onStart(final Object params) {
            if (!onStartCalled)
                jobListener.onStart(params);
            // The flag is set after forwarding, so if the wrapped onStart throws, a later call
            // would be forwarded again.
            onStartCalled = true;
        }

        @Override
        public void onFailed(final Exception e) {
            if (!onFailedCalled)
                jobListener.onFailed(e);
            onFailedCalled = true;
        }

        @Override
        public void onFinished(final Object result) {
            if (!onFinished)
                jobListener.onFinished(result);
            onFinished = true;
        }
    }
}
