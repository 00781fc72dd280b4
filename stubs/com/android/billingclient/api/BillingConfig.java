// Stand-in for Google Play Billing, which can't be had here.
package com.android.billingclient.api;

public final class BillingConfig {
    private final String _countryCode;

    BillingConfig(String countryCode) {
        _countryCode = countryCode;
    }

    public String getCountryCode() {
        return _countryCode;
    }
}
