/*
 * Builds preconfigured OkHttp client builders for tests. Each builder logs network traffic under
 * the caller's simple class name, disables connection-failure retries and uses 10 second connect,
 * read and write timeouts. The access-token variant adds one process-wide authenticator, which is
 * created lazily and shared by all later clients.
 */
package net.ixdavel.pellatia.testing.communication;

import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.authentication.token.HttpAccessTokenProvider;
import net.ixdavel.pellatia.core.communication.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

@Deprecated
public class TestClientProvider {

    /**
     * Set once under the class lock and reused afterwards. The configuration given on the first
     * request is the one it keeps, even if later calls pass another.
     */
    private static AccessTokenAuthenticator accessTokenAuthenticator;

    public static OkHttpClient.Builder getAccessTokenTestClient(Class cls) {
        // The default config only matters if the shared authenticator has not been created yet.
        return getAccessTokenTestClient(new TestPellatiaConfig(), cls);
    }

    public static OkHttpClient.Builder getAccessTokenTestClient(AuthenticationConfig pellatiaConfig, Class cls) {
        OkHttpClient.Builder builder = getDefaultTestBuilder(cls);
        // The same authenticator serves both as an application interceptor and as OkHttp's
        // response authenticator.
        builder.addInterceptor(getAccessTokenAuthenticator(pellatiaConfig));
        builder.authenticator(getAccessTokenAuthenticator(pellatiaConfig));
        return builder;
    }

    public static OkHttpClient.Builder getDefaultTestBuilder(Class cls) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(cls.getSimpleName()))
                .retryOnConnectionFailure(false)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);
        return builder;
    }

    private static synchronized AccessTokenAuthenticator getAccessTokenAuthenticator(AuthenticationConfig pellatiaConfig) {
        if (accessTokenAuthenticator == null) {
            // The token client gets the same logging, retry and timeout settings but no
            // authenticator of its own.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new HttpLoggingInterceptor("HttpAccessTokenProvider"))
                    .retryOnConnectionFailure(false)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS);

            HttpAccessTokenProvider tokenProvider = new HttpAccessTokenProvider(
                    pellatiaConfig,
                    builder.build());
            accessTokenAuthenticator = new AccessTokenAuthenticator(pellatiaConfig, tokenProvider);
        }
        return accessTokenAuthenticator;
    }
}
