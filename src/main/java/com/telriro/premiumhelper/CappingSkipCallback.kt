package com.telriro.premiumhelper

import ads.AdCallback
import ads.AdError

/** Internal callback that communicates capping skips to the caller. */
internal class CappingSkipCallback(
    private val callback: AdCallback?
) : () -> Unit {
    override fun invoke() {
        // Code -2 with CAPPING_SKIP marks a show skipped by capping, not a load failure.
        callback?.onAdFailed(AdError(-2, "CAPPING_SKIP", "CAPPING"))
    }
}
