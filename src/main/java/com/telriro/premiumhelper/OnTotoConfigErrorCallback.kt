package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import util.Outcome

/**
 * Failure only ends timing; the loader is not marked executed.
 */
object OnTotoConfigErrorCallback : (Outcome.Failure) -> Unit {
    override fun invoke(
        failure: Outcome.Failure
    ) {
        // Track Toto config completion also on failure
        StartupPerformanceTracker.instance().finishTotoConfig()
    }
}
