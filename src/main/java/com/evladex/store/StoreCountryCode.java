/*
 * Looks up the user's billing country once through the Play Billing library and caches it in
 * static state. initBilling builds a client and starts a connection. When setup succeeds,
 * getCountryCodeInternal requests the billing config asynchronously, stores a non-blank country
 * code, passes it to the registered callback and closes the connection. Setup failures, config
 * failures, disconnects and caught exceptions all go through endConnection, which frees the client
 * and allows a later retry only while no code is cached. Set the callback before initBilling to
 * receive the result; getCountryCode returns the cached value, or empty before success.
 */
package com.evladex.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;

public class StoreCountryCode {
    private static final String TAG = "StoreCountryCode";
    /**
     * The client is built from an Activity and kept in a static field, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static BillingClient _billingClient;
    /**
     * Blocks a second initBilling while a connection is running or after a country code has been
     * cached.
     */
    private static boolean _isInitialized = false;
    /**
     * An empty value means no country code has been received yet.
     */
    private static String _countryCode = "";

    public interface CountryCodeCallback {
        void onCountryCodeReceived(String countryCode);
    }

    /**
     * Only one listener is kept: setCallback replaces the previous one, and null turns
     * notification off.
     */
    private static CountryCodeCallback _callback;

    public static void setCallback(CountryCodeCallback callback) {
        _callback = callback;
    }

    private static void notifyCountryCode(String countryCode) {
        if (_callback != null) {
            _callback.onCountryCodeReceived(countryCode);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void initBilling(Activity activity) {
        try {
            if (activity == null) {
                Log.e(TAG, "Activity is null");
                return;
            }

            if (_isInitialized) {
                return;
            }

            // Set before the connection starts, so repeated calls made while setup is still
            // pending return at the check above.
            _isInitialized = true;

            Log.i(TAG, "Billing service: init service");

            PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build();

            _billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .setListener((billingResult, list) -> {})
                    .build();

            _billingClient.startConnection(new MyBillingClientStateListener());

            // Проверяем, готов ли клиент сразу
            if (_billingClient.isReady()) {
                Log.i(TAG, "Billing service already ready, fetching country code");
                getCountryCodeInternal();
            }
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
            endConnection("exception");
        }
    }

    @SuppressLint("RestrictedApi")
    private static void getCountryCodeInternal() {
        try {
            Log.i(TAG, "Billing service: init country code");
            GetBillingConfigParams getBillingConfigParams = GetBillingConfigParams.newBuilder().build();
            // The result arrives later on a billing callback, so every outcome closes the
            // connection from inside it.
            _billingClient.getBillingConfigAsync(getBillingConfigParams, (billingResult, billingConfig) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
                    String countryCode = billingConfig.getCountryCode();
                    // A whitespace-only code such as " " counts as missing, so _countryCode stays
                    // empty and a retry remains possible.
                    if (!isStringNullOrEmpty(countryCode)) {
                        _countryCode = countryCode;
                        Log.i(TAG, "Country code from Billing: " + _countryCode);
                        notifyCountryCode(_countryCode);
                        // _countryCode is non-empty by now, so endConnection leaves _isInitialized
                        // true and later initBilling calls do nothing.
                        endConnection("successfully get country code");
                    } else {
                        endConnection("country code is null or empty");
                    }
                } else {
                    Log.e(TAG, "Failed to get BillingConfig: " + billingResult.getDebugMessage());
                    endConnection("failed to get country code");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
            endConnection("exception");
        }
    }

    /**
     * Safe to call repeatedly because the client is nulled after it is closed.
     */
    private static void endConnection(String reason) {
        try {
            Log.i(TAG, "end connection. Billing client is null:" + (_billingClient == null) + " reason: " + reason);
            if (_billingClient != null) {
                _billingClient.endConnection();
                _billingClient = null;
            }
            // For example, a failed setup leaves _countryCode as "", so the flag resets and the
            // next initBilling reconnects.
            if (isStringNullOrEmpty(_countryCode)) {
                _isInitialized = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
        }
    }

    private static class MyBillingClientStateListener implements BillingClientStateListener {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            try {
                Log.i(TAG, "Billing service: onBillingSetupFinished");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getCountryCodeInternal();
                } else {
                    Log.e(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
                    endConnection("Billing setup failed");
                }
            } catch (Exception e) {
                Log.e(TAG, "exception", e);
                endConnection("exception");
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Log.i(TAG, "Billing service disconnected");
            // The connection is not restarted here; a later initBilling call must reconnect.
            endConnection("Billing service disconnected");
        }
    }

    private static boolean isStringNullOrEmpty(String str) {
        // Trimming makes blank strings count as empty, as well as null.
        return str == null || str.trim().isEmpty();
    }

    public static String getCountryCode() {
        // Always returns a non-null string, so callers can use it without a null check.
        return _countryCode != null ? _countryCode : "";
    }
}
