/*
 * Suspends until the helper reports its startup result and returns that Boolean to the caller.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class StartupResultCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return helper.awaitStartupResult()
    }
}
