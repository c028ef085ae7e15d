/*
 * Dagger module that builds the message layer as singletons. A Retrofit-backed MessageProvider
 * points at the configured service URL, and a TrackingSeenMessageRepository wraps it and runs its
 * work on the injected Executor.
 */
package net.ixdavel.pellatia.message;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.message.provider.MessageProvider;
import net.ixdavel.pellatia.message.provider.RetrofitMessageProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class MessageModule {

    @Provides
    @Singleton
    MessageRepository provideMessageRepository(Executor executor, MessageProvider messageProvider) {
        return new TrackingSeenMessageRepository(executor, messageProvider);
    }

    @Provides
    @Singleton
    MessageProvider providerMessageProvider(PellatiaConfig pellatiaConfig,
                                            OkHttpClient okHttpClient,
                                            Gson gson,
                                            RetrofitMessageProvider.QueryParameterProvider queryParameterProvider) {
        // Retrofit's builder throws if a base URL with a path does not end in a slash, so
        // PellatiaConfig must supply one in that form.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(pellatiaConfig.getServiceUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Retrofit implements the RetrofitProvider interface at runtime, and the provider combines
        // it with the query parameter source.
        return new RetrofitMessageProvider(retrofit.create(RetrofitMessageProvider.RetrofitProvider.class),
                queryParameterProvider);
    }

}
