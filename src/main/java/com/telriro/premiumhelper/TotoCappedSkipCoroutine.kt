/*
 * Runs when capping skips the Toto config fetch: it logs the skip and marks Toto as capped in the
 * startup tracker.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

suspend fun totoCappedSkip(helper: PremiumHelper) {
                PremiumHelper.logger(helper).info("Toto configuration skipped due to capping")
                StartupPerformanceTracker.instance().markTotoCapped(true)
            }
