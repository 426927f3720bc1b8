/*
 * Logs the contest result's code and message, then runs the optional onDone action; when onDone is
 * null only the log happens.
 */
package com.telriro.premiumhelper

import ads.ContestManager
import logs.Logs

/** Callback executed once the contest claim flow completes. */
internal class ContestDoneCallback(
    private val onDone: (() -> Unit)?
) : (ContestManager.ContestResult) -> Unit {
    override fun invoke(result: ContestManager.ContestResult) {
        Logs.info("On contest done. Code: " + result.code() + " Message: " + result.message())
        onDone?.invoke()
    }
}
