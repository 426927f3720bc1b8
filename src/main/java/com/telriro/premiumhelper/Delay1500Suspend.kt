package com.telriro.premiumhelper

import Q5.CoroutineScope
import Q5.delay

internal class Delay1500Suspend {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        // Waits 1500 ms, then always reports true.
        delay(1500L)
        return true
    }

}
