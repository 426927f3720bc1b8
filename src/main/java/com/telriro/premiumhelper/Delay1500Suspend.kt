/*
 * Suspends for 1500 milliseconds, then returns true; cancelling the calling coroutine throws
 * instead.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class Delay1500Suspend {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        delay(1500L)
        return true
    }

}
