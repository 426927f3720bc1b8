/*
 * Fetches the custom config and then refreshes the offer cache, with both steps bracketed by
 * consent-check marks in the startup tracker. It returns true only when the fetch outcome is a
 * success.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import util.Outcome

suspend fun consentCheck(helper: PremiumHelper): Boolean {
                    // Track consent check timing
                    StartupPerformanceTracker.instance().startConsentCheck()
                    
                    val result = helper.fetchCustomConfig()
                    PremiumHelper.offerCacheUpdater(helper).refresh()
                    
                    // Track consent check completion
                    StartupPerformanceTracker.instance().endConsentCheck()
                    
                    // Only the fetch outcome decides the result; the offer cache refresh does not
                    // affect it.
                    return result is Outcome.Success
                }
