// Part of the Play Billing stand-in (see BillingClient): the store's state on this machine. It lists any queried
// in-app product (name from its id; a price only where one was set), holds the purchases it sold until they are
// consumed, and takes no payment: pay() answers null unless payments were accepted, which only tests switch on.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreStandIn {
    /** Off: every purchase flow ends unpaid. */
    public static volatile boolean paymentsAccepted = false;
    /** Formatted prices by product id; products without one have no one-time offer. */
    public static final Map<String, String> prices = new LinkedHashMap<>();
    private static final Map<String, Purchase> open = new LinkedHashMap<>();

    private PlayStoreStandIn() {
    }

    static ProductDetails productDetails(String productId) throws JSONException {
        JSONObject json = new JSONObject()
                .put("productId", productId)
                .put("type", BillingClient.ProductType.INAPP)
                .put("title", productId)
                .put("name", productId.replace('_', ' '))
                .put("description", "")
                .put("skuDetailsToken", productId);
        String price = prices.get(productId);
        if (price != null) {
            json.put("oneTimePurchaseOfferDetails", new JSONObject()
                    .put("formattedPrice", price).put("priceAmountMicros", 0).put("priceCurrencyCode", "EUR"));
        }
        return new ProductDetails(json.toString());
    }

    static synchronized Purchase pay(String productId) {
        if (!paymentsAccepted) {
            return null;
        }
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject()
                    .put("orderId", "stand-in." + token)
                    .put("packageName", "net.ixdavel.pellatia")
                    .put("productIds", new org.json.JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("quantity", 1)
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            open.put(token, purchase);
            return purchase;
        } catch (JSONException e) {
            return null;
        }
    }

    public static synchronized List<Purchase> openPurchases() {
        return new ArrayList<>(open.values());
    }

    static synchronized boolean acknowledge(String token) {
        return open.containsKey(token);
    }

    static synchronized boolean consume(String token) {
        return open.remove(token) != null;
    }

    /** Forgets the sold purchases and switches payments off again. */
    public static synchronized void reset() {
        open.clear();
        prices.clear();
        paymentsAccepted = false;
    }
}
