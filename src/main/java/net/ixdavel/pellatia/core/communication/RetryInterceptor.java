/*
 * Application interceptor that re-runs the rest of the OkHttp chain through Failsafe when it
 * throws IOException, waiting longer between attempts. A final failure is unwrapped so callers see
 * the original IOException.
 */
package net.ixdavel.pellatia.core.communication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.FailsafeException;
import net.jodah.failsafe.RetryPolicy;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    // region ATTRIBUTES
    private static final String TAG = "RetryInterceptor";
    private static final int MAX_RETRIES = 3;

    private static final long DELAY = 2000L;
    private static final long MAX_DELAY = 10000L;
    /**
     * Shared default policy: at most 3 retries, so up to 4 executions. Failsafe's backoff doubles
     * the wait from 2000 ms, giving 2000, 4000 and 8000 ms, capped at 10000 ms.
     */
    private static final RetryPolicy RETRY_POLICY = new RetryPolicy()
            .retryOn(IOException.class)
            .withBackoff(DELAY, MAX_DELAY, TimeUnit.MILLISECONDS)
            .withMaxRetries(MAX_RETRIES);
    private RetryPolicy retryPolicy;
    // endregion

    // region CONSTRUCTION
    public static Interceptor getNewInstance(RetryPolicy retryPolicy) {
        return new RetryInterceptor(retryPolicy);
    }

    public static Interceptor getNewInstance() {
        return getNewInstance(RETRY_POLICY);
    }

    private RetryInterceptor(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
    // endregion

    // region PUBLIC INTERFACE
    @Override
    public Response intercept(Chain chain) throws IOException {
        return doRequest(chain);
    }
    // endregion

    // region IMPLEMENTATION
    private Response doRequest(Chain chain) throws IOException {
        try{
            // Failsafe sleeps between attempts on the calling thread. Responses with error status
            // codes are returned as they are, because only IOException triggers a retry.
            return Failsafe.with(retryPolicy)
                    .get((context) -> {
                        GMLog.d(TAG, "Request[%d] [%s]", context.getExecutions(), chain.request().url());
                        return chain.proceed(chain.request());
                    });
        }catch(FailsafeException e){
            // Unwrapping keeps the thrown type within what intercept declares; any other cause is
            // rethrown still wrapped.
            if (e.getCause() instanceof IOException){
                throw (IOException) e.getCause();
            }else{
                throw e;
            }
        }
    }
    // endregion
}
