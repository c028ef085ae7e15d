/*
 * Dagger module that builds the session layer as singletons. A UUID-based id generator and a
 * Retrofit-backed session client are created first, and both are then handed to a
 * SimpleSessionRepository. The client depends on a RoutingExecutor, a SessionConfig, an
 * OkHttpClient and a Gson taken from the rest of the graph. Its Retrofit instance points at the
 * configured service URL and converts bodies with that same Gson.
 */
package net.ixdavel.pellatia.routing.session;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.routing.session.RetrofitSessionClient;
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.multiplatform.navigation.routing.session.SessionIdGenerator;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.multiplatform.navigation.routing.session.SimpleSessionRepository;
import net.ixdavel.multiplatform.navigation.routing.session.UUIDSessionIdGenerator;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class SessionModule {

    @Provides
    @Singleton
    SessionRepository providePellatiaSessionController(SessionClient sessionClient,
                                                    SessionIdGenerator sessionIdGenerator) {
        // The repository constructor takes the id generator first and the client second, which is
        // the reverse of this method's parameter order.
        return new SimpleSessionRepository(sessionIdGenerator, sessionClient);
    }

    @Provides
    @Singleton
    SessionIdGenerator providesSessionIdGenerator() {
        return new UUIDSessionIdGenerator();
    }

    @Provides
    @Singleton
    SessionClient provideSessionClient(RoutingExecutor executor,
                                       SessionConfig config,
                                       OkHttpClient client,
                                       Gson gson) {

        // The injected executor is named before the client receives it. Because the binding is
        // @Singleton, this runs once per component.
        executor.setName("SessionClient");

        // baseUrl comes from SessionConfig, so every relative path in the Retrofit service is
        // resolved against the configured service URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getServiceUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return new RetrofitSessionClient(executor, retrofit);
    }
}
