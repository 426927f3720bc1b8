package com.telriro.premiumhelper

import ads.AdCallback
import ads.AdError

/** Adapter that invokes [onDone] when the ad closes or fails. */
class CallbackAdapter(private val onDone: (() -> Unit)?) : AdCallback() {
    /**
     * Close and failure both end the flow the same way; a null onDone does nothing.
     */
    override fun onAdClosed() {
        onDone?.invoke()
    }

    override fun onAdFailed(error: AdError) {
        onDone?.invoke()
    }
}
