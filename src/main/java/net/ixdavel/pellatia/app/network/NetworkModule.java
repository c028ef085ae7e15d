/*
 * Dagger module that wires the app's HTTP stack around a single 20-second timeout. One singleton
 * builder provider serves the two token-bearing clients, which get the metadata, timeout-header
 * and logging interceptors after the shared retry setup. The access-token provider gets its own
 * hand-built client with the same interceptors plus an authorization header interceptor, but
 * without the retry interceptor or the authenticator. The authenticator is a singleton that is
 * also handed out as the token repository.
 */
package net.ixdavel.pellatia.app.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenProvider;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;
import net.ixdavel.pellatia.android.base.network.token.RetrofitAccessTokenProvider;
import net.ixdavel.pellatia.app.MetaDataInterceptor;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * Used both as the OkHttp call timeout and as the Timeout-Ms header value. The header
     * therefore carries "20000", the same limit the client applies to the call.
     */
    private static final long TIMEOUT_MS = 20_000L;

    /**
     * Not scoped, so each injection builds a new client. This client and the BasicAuthClient below
     * are configured the same way by the access-token builder.
     */
    @Provides
    OkHttpClient provideAccessTokenHttpClient(HttpClientBuilderProvider httpClientBuilderProvider) {
        return httpClientBuilderProvider.getAccessTokenClientBuilder("AccessTokenClient").build();
    }

    @Provides
    @Named("BasicAuthClient")
    OkHttpClient provideBasicAuthClient(HttpClientBuilderProvider httpClientBuilderProvider) {
        return httpClientBuilderProvider.getAccessTokenClientBuilder("BasicAuthClient").build();
    }

    /**
     * The interceptors run after the retry interceptor in the order passed here: metadata, then
     * the Timeout-Ms header, then logging. Because logging comes last, the logged headers include
     * what the first two added.
     */
    @Provides
    @Singleton
    HttpClientBuilderProvider provideClientProvider(MetaDataInterceptor metaDataInterceptor,
                                                    HttpLoggingInterceptor httpLoggingInterceptor,
                                                    AccessTokenAuthenticator accessTokenAuthenticator,
                                                    @Named("TimeoutInterceptor") Interceptor timeoutInterceptor) {
        return new GMClientBuilderBuilderProvider(Duration.Companion.fromMilliseconds(TIMEOUT_MS),
                accessTokenAuthenticator,
                metaDataInterceptor,
                timeoutInterceptor,
                httpLoggingInterceptor);
    }

    @Provides
    @Singleton
    AccessTokenAuthenticator provideAccessTokenAuthenticator(AuthenticationConfig authenticationConfig,
                                                             AccessTokenProvider accessTokenProvider) {
        return new AccessTokenAuthenticator(authenticationConfig, accessTokenProvider);
    }

    /**
     * Reuses the shared interceptor instances but builds its own client, so no retry interceptor
     * and no authenticator is attached. The authorization header interceptor is added first, so
     * whatever it sets is in place before the logging interceptor sees the request.
     */
    @Provides
    @Singleton
    AccessTokenProvider provideAccessTokenProvider(AuthenticationConfig authenticationConfig,
                                                   MetaDataInterceptor metaDataInterceptor,
                                                   HttpLoggingInterceptor httpLoggingInterceptor,
                                                   Gson gson,
                                                   @Named("TimeoutInterceptor") Interceptor timeoutInterceptor) {
        // attach the authorization header and add logging
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .addInterceptor(new AuthorizationHeaderInterceptor(authenticationConfig))
                .addInterceptor(metaDataInterceptor)
                .addInterceptor(timeoutInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(false)
                .callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        // Retrofit rejects a base URL whose path does not end in "/", so the auth service URL from
        // the config must end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(authenticationConfig.getAuthServiceUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return new RetrofitAccessTokenProvider(retrofit.create(RetrofitAccessTokenProvider.RetrofitInterface.class));
    }

    @Provides
    @Singleton
    MetaDataInterceptor provideMetaDataInterceptor(Context context, PellatiaConfig pellatiaConfig) {
        return new MetaDataInterceptor(context, pellatiaConfig);
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor providesHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Null and empty messages are dropped rather than written as blank debug lines.
            if (!StringUtils.isNullOrEmpty(message)) {
                GMLog.INSTANCE.d(message);
            }
        });

        // HEADERS prints request lines and headers, without bodies, for every client that shares this interceptor.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // keep credentials out of the log
        httpLoggingInterceptor.redactHeader("Authorization");
        return httpLoggingInterceptor;
    }

    @Provides
    @Named("TimeoutInterceptor")
    @Singleton
    Interceptor provideTimeoutInterceptor() {
        return chain -> {
            Request request = chain.request();

            // Removing before adding leaves exactly one Timeout-Ms header. Calling addHeader alone
            // would keep any value a caller had already set and send both.
            request = request.newBuilder()
                    .removeHeader("Timeout-Ms")
                    .addHeader("Timeout-Ms", String.valueOf(TIMEOUT_MS))
                    .build();

            return chain.proceed(request);
        };
    }

    /**
     * Returns the singleton authenticator itself, so repository users and the HTTP clients share
     * the same object.
     */
    @Provides
    @Singleton
    AccessTokenRepository provideAccessTokenRepository(AccessTokenAuthenticator accessTokenAuthenticator) {
        return accessTokenAuthenticator;
    }
}
