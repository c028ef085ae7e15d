/*
 * Declares how Dagger builds the purchase objects, each as a singleton within its component. The
 * Retrofit-backed CourierAccountClient is shared by the account repository and the purchase
 * consumer. The consumer in turn is passed into the Google billing handler, so building the
 * handler first builds the client and the consumer.
 */
package net.ixdavel.pellatia.purchase;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;
import net.ixdavel.pellatia.purchase.billing.courier.CourierBillingPurchaseConsumer;
import net.ixdavel.pellatia.purchase.billing.courier.RetrofitCourierAccountClient;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;
import net.ixdavel.pellatia.purchase.billing.google.GoogleBillingHandler;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class PurchaseModule {

    @Provides
    @Singleton
    BillingHandler provideBillingHandler(ContextProvider contextProvider, BillingHandler.PurchaseConsumer purchaseConsumer) {
        // The handler is built with the singleton consumer returned by providePurchaseConsumer.
        return new GoogleBillingHandler(contextProvider, purchaseConsumer);
    }

    @Provides
    @Singleton
    BillingHandler.PurchaseConsumer providePurchaseConsumer(OneTapSignInHandler oneTapSignInHandler, ContextProvider contextProvider,
                                                            CourierAccountClient accountClient) {
        return new CourierBillingPurchaseConsumer(oneTapSignInHandler, contextProvider, accountClient);
    }

    @Provides
    @Singleton
    AccountInfoRepository provideAccountInfoRepository(CourierAccountClient courierAccountClient) {
        return new AccountInfoRepository(courierAccountClient);
    }

    @Provides
    @Singleton
    public CourierAccountClient provideBillingApiClient(CourierConfig courierConfig, OkHttpClient okHttpClient, DateTimeFormatter dateTimeFormatter, Gson gson) {
        // The base URL is read from the config once, when this singleton is built, so later config
        // changes do not reach the client. Retrofit rejects a base URL that has path segments but
        // no trailing slash. The injected Gson instance controls JSON conversion for every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(courierConfig.getTspServerAddress())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // retrofit.create produces an implementation of RetrofitInterface's endpoints, and the
        // wrapper also receives the date-time formatter.
        return new RetrofitCourierAccountClient(retrofit.create(RetrofitCourierAccountClient.RetrofitInterface.class), dateTimeFormatter);
    }
}
