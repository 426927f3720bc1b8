/*
 * Runs after an interstitial is shown to update the capping state. It records the show and, under
 * global capping, stores the show time in preferences before notifying the optional caller
 * callback.
 */
package com.telriro.premiumhelper

import ads.InterstitialCallback
import android.app.Activity
import config.ConfigKeys

class InterstitialShownCallback(private val helper: PremiumHelper, private val onShown: InterstitialCallback?) :
    (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        PremiumHelper.logger(helper).debug("Update interstitial capping time")
        helper.interstitialCapping().update()
        PremiumHelper.capping(helper).record()
        // The timestamp is persisted only for global capping; any other capping type updates only
        // the in-memory trackers.
        if (helper.configuration().get(ConfigKeys.INTERSTITIAL_CAPPING) == ConfigKeys.CappingType.GLOBAL) {
            helper.preferences().putLong(
                "interstitial_capping_timestamp",
                System.currentTimeMillis()
            )
        }
        onShown?.onInterstitialShown()
    }
}
