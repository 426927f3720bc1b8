/*
 * Wraps the helper's initReview call as a suspending coroutine block; the scope argument is
 * unused.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class InitReviewCoroutine(
    private val helper: PremiumHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.initReview()
    }
}
