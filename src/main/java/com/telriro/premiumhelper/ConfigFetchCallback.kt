package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

/**
 * Callback executed after the config fetch completes.
 * Marks a tracker step, refreshes the config manager and persists the fetch timestamp.
 */
internal class ConfigFetchCallback(
    private val helper: PremiumHelper
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Step is marked first, so the tracker timing covers only the fetch, not the refresh.
        StartupPerformanceTracker.instance().markStep()
        helper.configManager.refresh()
        // Timestamp is saved after the refresh; the result value is ignored.
        helper.prefs.save("toto_get_config_timestamp" , System.currentTimeMillis())
    }
}
