package com.telriro.premiumhelper

import Q5.CoroutineScope
import Q5.Deferred
import Q5.awaitAll

internal class AwaitAllFlagsSuspend(private val first: Deferred<Boolean>, private val second: Deferred<Boolean>) {

    /**
     * Suspends until both deferreds finish; results keep argument order, first then second.
     */
    suspend operator fun CoroutineScope.invoke(): List<Boolean> = awaitAll(
        first,
        second,
    )
}
