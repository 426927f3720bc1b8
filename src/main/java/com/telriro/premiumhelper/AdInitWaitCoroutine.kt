package com.telriro.premiumhelper

import configuration.RateDialogEnums
import kotlinx.coroutines.CoroutineScope
import logs.Logs

/**
 * Waits for the ad manager to finish initializing when async ad init is disabled.
 */
internal class AdInitWaitCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Async init off means startup must block here until ads are ready; with it on, ads
        // initialize in the background.
        if (!helper.configuration.getBoolean(RateDialogEnums.ASYNC_ADS_INIT)) {
            Logs.tagged("STARTUP_LOGS").info("AdManager async init disabled. Waiting for initialization to complete")
            helper.adManager.awaitInit()
        }
    }
}
