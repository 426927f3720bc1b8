/*
 * Stand-in for the premium SDK's entry point (the real SDK is not served). It keeps the
 * configuration and the prices App registers; it never grants premium.
 */
package com.telriro.premiumhelper;

import android.app.Application;

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import java.util.HashMap;
import java.util.Map;

public class PremiumHelper {
    private static PremiumHelper instance;

    public final Application application;
    public final PremiumHelperConfiguration configuration;
    public final Map<String, String> prices = new HashMap<>();

    private PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    /** Sets the SDK up once per process. */
    public static void S(Application application, PremiumHelperConfiguration configuration) {
        instance = new PremiumHelper(application, configuration);
    }

    /** The instance; S must have run first. */
    public static PremiumHelper E() {
        if (instance == null)
            throw new IllegalStateException("PremiumHelper is not initialized");
        return instance;
    }

    /** Registers the price shown for a product. */
    public void t(String sku, String price) {
        prices.put(sku, price);
    }
}
