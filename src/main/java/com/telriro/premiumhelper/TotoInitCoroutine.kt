/*
 * Fetches the Toto config through the loader's capping, which picks either the fetch path or the
 * skip path. When Toto is disabled in configuration, it records a "disabled" skip instead.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

suspend fun totoInit(helper: PremiumHelper) {
    if (helper.configuration().isTotoEnabled()) {
        PremiumHelper.totoLoader(helper).runWithCapping({
                fetchTotoConfig(helper)
            }, {
                totoCappedSkip(helper)
            })
    } else {
        StartupPerformanceTracker.instance().skipToto("disabled")
    }
}
