/*
 * Waits delayMs milliseconds, shows an interstitial on the activity with the given mode and
 * onDone, then one second later clears the loading flag; cancellation during either delay skips
 * the later steps.
 */
package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class InterstitialDelayCoroutine(
    private val delayMs: Int,
    private val helper: PremiumHelper,
    private val activity: AppCompatActivity,
    private val mode: Int,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs.toLong())
        helper.interstitialManager.show(activity, mode = mode, onDone = onDone)
        delay(1000)
        helper.loadingState.setLoading(false)
    }
}
