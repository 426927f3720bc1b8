/*
 * Fetches the Toto config and hands the outcome to the success or error callback, after opening
 * the Toto timing in the startup tracker.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import util.onFailure
import util.onSuccess

suspend fun fetchTotoConfig(helper: PremiumHelper) {
                // Track Toto config fetch timing
                StartupPerformanceTracker.instance().startTotoConfig()
                
                // Both callbacks close the timing, and the success callback also records the fetch
                // time.
                helper.totoFeature().getConfig()
                    .onSuccess(OnTotoConfigCallback(helper)).onFailure(OnTotoConfigErrorCallback)
            }
