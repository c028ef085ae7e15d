/*
 * Dagger module that builds the courier network stack. It creates a Retrofit interface over the
 * shared OkHttpClient and Gson, and wraps it with a DTO converter and a status-code validator into
 * the CourierClient. It also provides a depot-settings lookup that delegates to that client. Every
 * binding is @Singleton, so each of these objects is created once per component.
 */
package net.ixdavel.pellatia.courier.communication;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter;
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;
import net.ixdavel.pellatia.courier.communication.converter.DefaultTourDtoConverter;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class CourierClientModule {

	@Singleton
	@Provides
	CourierClient providesCourierClient(@NonNull CourierConfig courierConfig,
										@NonNull Gson gson,
										@NonNull OkHttpClient okHttpClient,
										@NonNull CourierDtoConverter courierDtoConverter,
                                        @NonNull RetrofitCourierClient.StatusCodeValidator statusCodeValidator) {
		// Retrofit's builder rejects a base URL whose path does not end with '/'. The server
		// address from CourierConfig must meet that rule, or building fails when the client is
		// injected.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(courierConfig.getTspServerAddress())
				.client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();

		RetrofitCourierClient.RetrofitInterface retrofitInterface = retrofit.create(RetrofitCourierClient.RetrofitInterface.class);

		return new RetrofitCourierClient(retrofitInterface,
                                         courierDtoConverter,
                                         statusCodeValidator);
	}

    @Provides
    @Singleton
    RetrofitCourierClient.StatusCodeValidator provideStatusCodeValidator(@NonNull Gson gson) {
	    return new ExceptionHandlingStatusCodeValidator(gson);
    }

	@Singleton
	@Provides
	CourierDtoConverter provideCourierDtoConverter(@NonNull DateTimeFormatter dateTimeFormatter) {
		return new DefaultTourDtoConverter(dateTimeFormatter);
	}

    @Singleton
    @Provides
    DepotSettingsProvider provideDepotInfoProvider(@NonNull CourierClient tripClient) {
        // Each lookup is forwarded to the singleton CourierClient at call time. The lambda adds no
        // caching of its own.
        return (depotId) -> tripClient.getDepotSettings(depotId);
    }

    @Singleton
	@Provides
	DateTimeFormatter provideDateTimeFormatter() {
		return new JodaTimeDateTimeFormatter();
	}
}
