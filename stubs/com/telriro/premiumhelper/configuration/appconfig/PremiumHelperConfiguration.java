/*
 * Stand-in for the premium SDK's configuration (the real SDK is not served). The builder keeps
 * what App sets under the SDK's own one-letter names; nothing here grants premium.
 */
package com.telriro.premiumhelper.configuration.appconfig;

import com.telriro.ads.config.AdManagerConfiguration;

import java.util.HashMap;
import java.util.Map;

public class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Map<String, Object> values;

    PremiumHelperConfiguration(Class<?> mainActivityClass, Map<String, Object> values) {
        this.mainActivityClass = mainActivityClass;
        this.values = values;
    }

    public static class a_2 {
        private final Map<String, Object> values = new HashMap<>();
        private Class<?> mainActivityClass;

        public a_2(boolean debug) { values.put("debug", debug); }

        private a_2 put(String key, Object value) { values.put(key, value); return this; }

        public a_2 f(Class<?> mainActivity) { mainActivityClass = mainActivity; return this; }
        public a_2 e(String mainSku) { return put("mainSku", mainSku); }
        public a_2 s(int startLikeProLayout) { return put("startLikeProLayout", startLikeProLayout); }
        public a_2 j(int relaunchLayout) { return put("relaunchLayout", relaunchLayout); }
        public a_2 i(int relaunchOneTimeLayout) { return put("relaunchOneTimeLayout", relaunchOneTimeLayout); }
        public a_2 h(y6.g_2.b_2 purchaseCheck) { return put("purchaseCheck", purchaseCheck); }
        public a_2 a(AdManagerConfiguration ads, Object extra) { return put("ads", ads); }
        public a_2 r(boolean showExitConfirmationAds) { return put("exitAds", showExitConfirmationAds); }
        public a_2 o(long interstitialCappingSeconds) { return put("capping", interstitialCappingSeconds); }
        public a_2 u(boolean useTestAds) { return put("testAds", useTestAds); }
        public a_2 l(long happyMomentCappingSeconds) { return put("happyMoment", happyMomentCappingSeconds); }
        public a_2 t(String termsUrl) { return put("terms", termsUrl); }
        public a_2 g(String privacyUrl) { return put("privacy", privacyUrl); }

        public PremiumHelperConfiguration d() {
            return new PremiumHelperConfiguration(mainActivityClass, values);
        }
    }
}
