// Stand-in for Google Play Billing, which can't be had here.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Connects at once and answers on the main looper; the store country is that of the device's
 * current locale.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
    }

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private boolean _isReady = false;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always reports OK here and never calls onBillingServiceDisconnected, unlike Google
        // Play Billing, whose connection can fail or drop.
        _handler.post(() -> {
            _isReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return _isReady;
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        _handler.post(() -> listener.onBillingConfigResponse(new BillingResult(BillingResponseCode.OK, ""),
                new BillingConfig(Locale.getDefault().getCountry())));
    }

    public void endConnection() {
        _isReady = false;
    }
}
