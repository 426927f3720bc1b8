package com.telriro.premiumhelper

import Q5.CoroutineScope
import T5.first

internal class AwaitFlagSuspend(
    private val helper: PremiumHelper
) {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        // Skips collecting when readyFlow is already true; otherwise suspends until it becomes
        // true.
        if (!helper.readyFlow.value) helper.readyFlow.first(FlagValueSuspend()::invokeWithFlag)

        return true
    }
}
