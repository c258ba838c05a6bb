// Stand-in for com.android.billingclient.api.Purchase; only tests create one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final int quantity;
    boolean acknowledged;

    public Purchase(String sku, String orderId, String purchaseToken, int quantity) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
    }

    /**
     * Always one SKU here; the library lists every product of the purchase.
     */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public List<String> getProducts() {
        return getSkus();
    }

    /**
     * Always PURCHASED here, while the library also reports pending purchases.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase. Json: {\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"" + purchaseToken + "\",\"quantity\":" + quantity
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
