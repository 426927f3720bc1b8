/*
 * Suspends until the helper's ready flow holds true, skipping the wait when it already does, then
 * returns true.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class AwaitFlagSuspend(
    private val helper: PremiumHelper
) {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        if (!helper.readyFlow.value) helper.readyFlow.first(FlagValueSuspend()::invokeWithFlag)

        return true
    }
}
