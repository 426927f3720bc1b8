/*
 * Initializes the helper's service initializer with the application. Start and end marks in the
 * startup tracker bracket the call, so the measured span covers only that call.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

suspend fun serviceInit(helper: PremiumHelper) {
            // Track service initialization timing
            StartupPerformanceTracker.instance().startServiceInit()
            
            PremiumHelper.serviceInitializer(helper).initialize(PremiumHelper.application(helper))
            
            // Track service initialization completion
            StartupPerformanceTracker.instance().endServiceInit()
        }
