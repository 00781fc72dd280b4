/*
 * Runs StoreCountryCode through four billing starts under different default locales, checking the
 * held code and the callback's list after each: a blank answer is expected to be dropped and the
 * first real code kept.
 */
package com.evladex.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * StoreCountryCode's state lives for the whole JVM, so the steps run in order in one test.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCountryCodeRetryTest {
    private final List<String> received = new ArrayList<>();

    /**
     * The locale is set first because the billing stub answers with the default locale's country.
     */
    private void initBilling(Activity activity, Locale locale) {
        Locale.setDefault(locale);
        StoreCountryCode.initBilling(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyANonBlankCodeIsHeldAndThenKept() {
        StoreCountryCode.setCallback(received::add);
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // A null activity is expected to change nothing.
        initBilling(null, Locale.GERMANY);
        assertEquals("", StoreCountryCode.getCountryCode());
        assertEquals(List.of(), received);

        // Locale.ENGLISH has no country, so the stub answers with an empty string.
        initBilling(activity, Locale.ENGLISH);
        assertEquals("", StoreCountryCode.getCountryCode());
        assertEquals(List.of(), received);

        initBilling(activity, Locale.GERMANY);
        assertEquals("DE", StoreCountryCode.getCountryCode());
        assertEquals(List.of("DE"), received);

        // France would give FR, yet the code is expected to stay DE with still only one callback.
        initBilling(activity, Locale.FRANCE);
        assertEquals("DE", StoreCountryCode.getCountryCode());
        assertEquals(List.of("DE"), received);
    }
}
