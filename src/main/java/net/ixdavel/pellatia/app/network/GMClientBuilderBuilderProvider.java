/*
 * Builds OkHttp client builders that share one retry and timeout setup, with the injected
 * interceptors appended after it. getDefaultBuilder creates a fresh builder on each call. The
 * access-token variants start from that same default builder and then add the authenticator in two
 * roles. The Class-based overloads only forward the class's simple name to the String versions.
 */
package net.ixdavel.pellatia.app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.TooManyRequestsException;
import net.ixdavel.pellatia.android.base.network.AuthorizationException;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.jodah.failsafe.RetryPolicy;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

class GMClientBuilderBuilderProvider implements HttpClientBuilderProvider {

    private Duration timeout;
    private AccessTokenAuthenticator accessTokenAuthenticator;
    /**
     * Appended in array order by attachInterceptors; if the array or any element is null, it is
     * skipped.
     */
    private Interceptor[] interceptors;

    GMClientBuilderBuilderProvider(Duration timeout,
                                   AccessTokenAuthenticator accessTokenAuthenticator,
                                   Interceptor... interceptors) {
        this.timeout = timeout;
        this.accessTokenAuthenticator = accessTokenAuthenticator;
        this.interceptors = interceptors;
    }

    /**
     * The RetryInterceptor is added first, so it is the outermost application interceptor and
     * everything added later runs inside it. The policy retries IOExceptions but aborts on the two
     * listed exception types. It allows at most 1 retry, with a backoff of 3 to 10 seconds plus up
     * to 1 second of jitter. OkHttp's own connection-failure retry is switched off so it does not
     * add attempts on top.
     */
    @Override
    public OkHttpClient.Builder getDefaultBuilder(String tag) {
        // Attach in order. Resilience first then logging.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                 .addInterceptor(new RetryInterceptor(new RetryPolicy()
                         .retryOn(IOException.class)
                         .abortOn(AuthorizationException.class)
                         .abortOn(TooManyRequestsException.class)
                         .withBackoff(3_000, 10_000, TimeUnit.MILLISECONDS)
                         .withJitter(1_000, TimeUnit.MILLISECONDS)
                         .withMaxRetries(1)
                 ))
                .retryOnConnectionFailure(false)
                .callTimeout(timeout.inWholeMilliseconds(), TimeUnit.MILLISECONDS);

        attachInterceptors(builder);
        return builder;
    }

    private void attachInterceptors(OkHttpClient.Builder builder) {
        if(interceptors == null) {
            return;
        }

        for(Interceptor interceptor: interceptors) {
            if(interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }
    }

    @Override
    public OkHttpClient.Builder getDefaultBuilder(Class clazz) {
        return getDefaultBuilder(clazz.getSimpleName());
    }

    @Override
    public OkHttpClient.Builder getAccessTokenClientBuilder(Class clazz) {
        return getAccessTokenClientBuilder(clazz.getSimpleName());
    }

    @Override
    public OkHttpClient.Builder getAccessTokenClientBuilder(String tag) {
        OkHttpClient.Builder builder = getDefaultBuilder(tag);

        // Registered both as OkHttp's authenticator, which is asked to answer authentication
        // challenges, and as the last application interceptor. It runs after the logging
        // interceptor, so request changes it makes are not logged. When it is null, the result is
        // the plain default builder.
        if(accessTokenAuthenticator != null) {
            builder.authenticator(accessTokenAuthenticator);
            builder.addInterceptor(accessTokenAuthenticator);
        }

        return builder;
    }
}
