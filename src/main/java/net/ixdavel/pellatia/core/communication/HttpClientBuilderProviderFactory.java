/*
 * Builds an HttpClientBuilderProvider whose access-token authenticator gets its tokens through a
 * separate, bare client. The string overloads only wrap their arguments in the matching
 * AuthenticationConfig and delegate to the config overload.
 */
package net.ixdavel.pellatia.core.communication;

import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.authentication.config.ApiTokenAuthenticationConfig;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.authentication.config.BasicAuthenticationConfig;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.authentication.token.HttpAccessTokenProvider;
import net.ixdavel.pellatia.core.infrastructure.HttpClient;

import okhttp3.OkHttpClient;

public class HttpClientBuilderProviderFactory {

    /**
     * Three arguments select basic authentication with a username and password.
     */
    public static HttpClientBuilderProvider create(String serviceUrl, String username, String password){
        BasicAuthenticationConfig config = new BasicAuthenticationConfig(serviceUrl, username, password);
        return create(config);
    }

    /**
     * Two arguments select API-token authentication.
     */
    public static HttpClientBuilderProvider create(String serviceUrl, String token){
        ApiTokenAuthenticationConfig config = new ApiTokenAuthenticationConfig(serviceUrl, token);
        return create(config);
    }

    public static HttpClientBuilderProvider create(AuthenticationConfig authenticationConfig) {
        // This client is only for token requests. It has the same timeouts and network logging but
        // no RetryInterceptor and no authenticator, so fetching a token does not pass through the
        // authenticator it serves.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new HttpLoggingInterceptor("HttpAccessTokenProvider"))
                .retryOnConnectionFailure(false)
                .connectTimeout(HttpClient.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpClient.DATA_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpClient.DATA_TIMEOUT, TimeUnit.MILLISECONDS);
        HttpAccessTokenProvider accessTokenProvider = new HttpAccessTokenProvider(authenticationConfig,
                builder.build());
        AccessTokenAuthenticator accessTokenAuthenticator = new AccessTokenAuthenticator(authenticationConfig,
                accessTokenProvider);
        // One config and one token provider back the authenticator. The "Network" logging
        // interceptor becomes the extra application interceptor on every builder this provider
        // hands out.
        return new GMClientBuilderProvider(accessTokenAuthenticator,
                new HttpLoggingInterceptor("Network"));
    }
}
