/*
 * Runs the helper's performStartup as a suspending coroutine block, ignoring the scope argument.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class StartupPrepareCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.performStartup()
    }
}
