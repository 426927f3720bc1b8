package com.telriro.premiumhelper

import android.app.Activity
import rating.ReviewManager

/** Listener for the end of the review flow. */
class ReviewFlowListener(
    private val activity: Activity,
    private val helper: PremiumHelper
) : ReviewManager.Listener {
    /**
     * Finishes [activity] after an in-app review, or when the ad manager's
     * check for the activity returns true.
     */
    override fun onReviewFinished(reviewUiShown: ReviewManager.UiShown, success: Boolean) {
        // An in-app review always finishes the activity; otherwise it finishes only when the ad
        // manager returns true.
        if (reviewUiShown == ReviewManager.UiShown.IN_APP_REVIEW || helper.adManager.showIfNeeded(activity)) {
            activity.finish()
        }
    }
}
