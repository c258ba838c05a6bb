// Stand-in for com.android.billingclient.api.SkuDetails: a known SKU whose price is unknown ("-").
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return "-";
    }
}
