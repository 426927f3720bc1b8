/*
 * Awaits two deferred flags together and returns their results in the order first, second; if
 * either fails, awaitAll throws.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal class AwaitAllFlagsSuspend(private val first: Deferred<Boolean>, private val second: Deferred<Boolean>) {

    suspend operator fun CoroutineScope.invoke(): List<Boolean> = awaitAll(
        first,
        second,
    )
}
