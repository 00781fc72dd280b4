/*
 * Checks that one billing start hands the store country to the callback once and to
 * getCountryCode(), but only after the main looper has run.
 */
package com.evladex.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreCountryCodeTest {
    @Test
    public void initBillingCachesAndHandsOnTheStoreCountry() {
        List<String> received = new ArrayList<>();
        StoreCountryCode.setCallback(received::add);

        StoreCountryCode.initBilling(Robolectric.buildActivity(Activity.class).get());
        // Still blank here because the billing stub posts its replies and none has run yet.
        assertEquals("", StoreCountryCode.getCountryCode());
        shadowOf(Looper.getMainLooper()).idle();

        // The stub reports the default locale's country, expected here to be US.
        assertEquals(List.of("US"), received);
        assertEquals("US", StoreCountryCode.getCountryCode());
    }
}
