// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 7.1.1), whose real client needs the Play
// Store. It keeps the library's value classes (BillingResult, ProductDetails, Purchase, the params) and answers from
// PlayStoreStandIn: the store lists the queried in-app products, takes no payment (a purchase flow ends unpaid unless
// a test switches the store to paid) and acknowledges/consumes the purchases it holds. Only the members the app and
// billing-ktx call are here. The getters named zza()/zzh() are the 7.1.1 library's own (obfuscated) accessors.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This changes nothing here, unlike the library, where it turns on support for pending
         * purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored here, while the library's builder needs it to bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    /**
     * The client is marked connected at once and setup always reports OK, unlike the library,
     * which connects to the Play Store asynchronously and can report failure or a later
     * disconnection.
     */
    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTED;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (Object product : params.zza()) {
                details.add(PlayStoreStandIn.productDetails(((QueryProductDetailsParams.Product) product).zza()));
            }
        } catch (Exception e) {
            main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), new ArrayList<>()));
            return;
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = PlayStoreStandIn.openPurchases();
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        String productId = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza().getProductId();
        main.post(() -> {
            Purchase purchase = PlayStoreStandIn.pay(productId);
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.ERROR, "Payment not accepted by the store"), null);
            } else {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Acknowledging only checks that the token is held; the stored purchase keeps "acknowledged"
     * false, whereas after the library acknowledges, later queries show the purchase as
     * acknowledged.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean known = PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        main.post(() -> listener.onAcknowledgePurchaseResponse(known
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean known = PlayStoreStandIn.consume(params.getPurchaseToken());
        main.post(() -> listener.onConsumeResponse(known
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"), params.getPurchaseToken()));
    }
}
