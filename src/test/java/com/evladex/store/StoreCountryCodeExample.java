/*
 * Prints, for a look by hand, what the callback and getCountryCode() give for a plain Robolectric
 * activity; it asserts nothing, so a run fails only on an exception.
 */
package com.evladex.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the game's part: mvn -B test -Dtest=StoreCountryCodeExample
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCountryCodeExample {
    @Test
    public void lookUpStoreCountry() {
        StoreCountryCode.setCallback(countryCode -> System.out.println("Callback: " + countryCode));
        StoreCountryCode.initBilling(Robolectric.buildActivity(Activity.class).get());
        // The billing stub answers on the main looper, so its queued work must run before the code
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("getCountryCode(): " + StoreCountryCode.getCountryCode());
    }
}
