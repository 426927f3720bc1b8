/*
 * Handles a successful Toto config fetch by closing its startup timing, marking the loader as
 * executed, and storing the fetch time in preferences.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

class OnTotoConfigCallback(private val helper: PremiumHelper) : (Any) -> Unit {
    fun onResult(
        result: Any
    ) {
        // Track Toto config completion
        StartupPerformanceTracker.instance().finishTotoConfig()
        PremiumHelper.totoLoader(helper).markExecuted()
        helper.preferences().putLong(
            "toto_get_config_timestamp"
                    , System.currentTimeMillis())
    }

    /**
     * invoke forwards to onResult, and the result value itself is ignored.
     */
    override fun invoke(result: Any) = onResult(result)
}
