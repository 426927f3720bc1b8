/*
 * Loads ads for the configured network; test ads need both test mode and the remote test-ads
 * setting.
 */
package com.telriro.premiumhelper

import config.ConfigKeys

suspend fun adsLoad(helper: PremiumHelper) {
    helper.ads().load(
        helper.configuration().get(ConfigKeys.AD_NETWORK),
        helper.configuration().isTestMode() && helper.configuration().remoteSettings().getAdManagerTestAds()
    )
}
