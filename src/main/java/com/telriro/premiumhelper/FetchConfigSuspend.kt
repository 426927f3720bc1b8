package com.telriro.premiumhelper

import com.telriro.premiumhelper.util.onSuccess

internal class FetchConfigSuspend(private val helper: PremiumHelper) {
    suspend operator fun invoke() {

        // Fetch the config; only a successful result reaches ConfigUpdateCallback, so failures
        // leave the stored timestamp unchanged.
        val config = helper.totoFeature.getConfig()

        // Only a successful result triggers the update callback
        onSuccess(config, ConfigUpdateCallback(helper))

    }
}
