/*
 * Runs the helper's startup-complete handling, then resets its loading state, always in that
 * order.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class StartupCompleteCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.onStartupComplete()
        helper.loadingState.reset()
    }
}
