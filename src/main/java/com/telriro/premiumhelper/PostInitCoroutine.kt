/*
 * Finishes helper initialization; initialize calls this on the main dispatcher.
 */
package com.telriro.premiumhelper

fun postInit(helper: PremiumHelper) {
    PremiumHelper.finishInit(helper)
}
