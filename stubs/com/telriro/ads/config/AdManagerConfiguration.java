/*
 * Stand-in for the ad SDK's ad unit configuration (the real SDK is not served). It only keeps the
 * ad unit names that App hands in; no ad is ever loaded.
 */
package com.telriro.ads.config;

import java.util.HashMap;
import java.util.Map;

public class AdManagerConfiguration {
    public final Map<String, String> adUnits;

    AdManagerConfiguration(Map<String, String> adUnits) {
        this.adUnits = adUnits;
    }

    public static class Builder {
        private final Map<String, String> adUnits = new HashMap<>();

        public Builder bannerAd(String unit) { adUnits.put("banner", unit); return this; }
        public Builder interstitialAd(String unit) { adUnits.put("interstitial", unit); return this; }
        public Builder rewardedAd(String unit) { adUnits.put("rewarded", unit); return this; }
        public Builder nativeAd(String unit) { adUnits.put("native", unit); return this; }
        public Builder exitBannerAd(String unit) { adUnits.put("exitBanner", unit); return this; }
        public Builder exitNativeAd(String unit) { adUnits.put("exitNative", unit); return this; }

        public AdManagerConfiguration build() {
            return new AdManagerConfiguration(adUnits);
        }
    }
}
