package com.telriro.premiumhelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Launches the process tracker's suspend call on the global scope.
 */
internal class ProcessStartedCallback(
    private val helper: PremiumHelper
) : () -> Unit {
    override fun invoke() {
        // Runs on the global scope, so the wait is not cancelled with any caller scope.
        GlobalScope.launch {
            helper.processTracker.awaitProcessStart()
        }
    }
}
