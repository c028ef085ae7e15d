/*
 * Hands out fresh OkHttp client builders that share one set of timeouts, logging and retry
 * settings, plus the interceptors given at construction. The access-token variant starts from the
 * default builder and adds the stored authenticator twice: as the OkHttp authenticator and as an
 * application interceptor. The Class overloads only forward the class's simple name as the log
 * tag. Each call builds a new builder, so a caller can change its result without touching other
 * clients.
 */
package net.ixdavel.pellatia.core.communication;

import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.authentication.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.infrastructure.HttpClient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Default builder with Authentication and Network Interceptors
 */
public class GMClientBuilderProvider implements HttpClientBuilderProvider {

    // region ATTRIBUTES
    private AccessTokenAuthenticator accessTokenAuthenticator;
    /**
     * Extra application interceptors; a null array or null elements are skipped when attaching.
     */
    private Interceptor[] interceptors;
    // endregion

    // region CONSTRUCTION
    public GMClientBuilderProvider(
            AccessTokenAuthenticator accessTokenAuthenticator,
            Interceptor... interceptors) {

        this.accessTokenAuthenticator = accessTokenAuthenticator;
        this.interceptors = interceptors;
    }

    private void attachInterceptors(OkHttpClient.Builder builder){
        if(interceptors!=null){
            for(Interceptor interceptor: interceptors) {
                if(interceptor!= null){
                    builder.addInterceptor(interceptor);
                }
            }
        }
    }
    // endregion

    // region PUBLIC INTERFACE
    @Override
    public OkHttpClient.Builder getDefaultBuilder(Class c) {
        return getDefaultBuilder(c.getSimpleName());
    }

    @Override
    public OkHttpClient.Builder getAccessTokenClientBuilder(Class c) {
        return getAccessTokenClientBuilder(c.getSimpleName());
    }


    @Override
    public OkHttpClient.Builder getDefaultBuilder(String logTag) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp's own connection retry is turned off so RetryInterceptor is the only retry path.
        // Application interceptors run in the order added, so the extra interceptors and the token
        // interceptor come after it and run again on each retry.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(logTag))
                .retryOnConnectionFailure(false)
                .addInterceptor(RetryInterceptor.getNewInstance())
                .connectTimeout(HttpClient.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpClient.DATA_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpClient.DATA_TIMEOUT, TimeUnit.MILLISECONDS);

        this.attachInterceptors(builder);
        return builder;
    }

    @Override
    public OkHttpClient.Builder getAccessTokenClientBuilder(String logTag) {
        OkHttpClient.Builder builder = getDefaultBuilder(logTag);
        // Without an authenticator the result is just the default builder.
        if (accessTokenAuthenticator != null) {
            builder.authenticator(accessTokenAuthenticator);
            builder.addInterceptor(accessTokenAuthenticator);
        }
        return builder;
    }

    // endregion
}
