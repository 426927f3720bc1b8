/*
 * Once the AppLovin initializer reports completion, starts AppLovin ads, but only when AppLovin is
 * the ad network currently in use.
 */
package com.telriro.premiumhelper

import config.ConfigKeys
import util.AppLovinInitializer

class ApplovinLifecycleListener(private val helper: PremiumHelper) :
    AppLovinInitializer.Listener {
    override fun onInitialized() {
        if (helper.ads().currentNetwork() == ConfigKeys.AdNetwork.APPLOVIN) {
            helper.ads().startAppLovin()
        }
    }
}
