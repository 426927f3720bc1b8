/*
 * Wraps the helper's suspending config sync as a coroutine block, ignoring the scope argument.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class ConfigSyncCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.syncConfig()
    }
}
