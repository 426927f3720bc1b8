/*
 * Initializes the ads manager with the application and test mode, and returns its result.
 */
package com.telriro.premiumhelper

suspend fun initAds(helper: PremiumHelper): Boolean = PremiumHelper.adsManager(helper).initialize(PremiumHelper.application(helper), helper.configuration().isTestMode())
