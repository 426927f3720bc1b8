/*
 * Runs the helper's startup in two concurrent phases. Ads, Toto and service initialization run
 * together, and ad loading and the consent check start only after all three finish. Offer cache
 * and work setup follow, then the main-thread post-init and optional AppLovin attach. Tracking
 * ends and the premium status is set to true last.
 */
package com.telriro.premiumhelper

import android.util.Log
import androidx.work.WorkManager
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import util.AppLovinInitializer
import util.OfferCacheUpdater

suspend fun initialize(helper: PremiumHelper) = coroutineScope {
            // awaitAll waits for every task, so a failure in any of them cancels the rest and
            // stops the whole scope.
            awaitAll(
                async(Dispatchers.b()) {
                    initAds(helper)
                },
                async(Dispatchers.b()) {
                    totoInit(helper)
                },
                async(Dispatchers.b()) {
                    serviceInit(helper)
                }
            )
            // Ad loading needs the ads manager from the first phase to be initialized.
            awaitAll(
                async(Dispatchers.b()) {
                    adsLoad(helper)
                },
                async(Dispatchers.b()) {
                    consentCheck(helper)
                }
            )
            Log.d("PurchasesTracker", "In the end -> call to update offer cache")
            helper.offerCache().updateCache()
            WorkManager.getInstance(PremiumHelper.application(helper)).a("InitWorker")
            OfferCacheUpdater(PremiumHelper.application(helper)).start()
        }.let {
            // postInit must run on the main dispatcher and only after the whole scope has
            // completed.
            withContext(Dispatchers.Main) {
                postInit(helper)
            }
            // AppLovin attaches only when ads are enabled for the helper and AppLovin itself is
            // enabled.
            if (helper.isAdsEnabled && helper.ads().isAppLovinEnabled()) {
                val initializer = AppLovinInitializer(PremiumHelper.application(helper)).apply {
                    setListener(ApplovinLifecycleListener(helper))
                }
                PremiumHelper.attachAppLovin(helper, initializer)
            }
            
            // End initialization tracking
            StartupPerformanceTracker.instance().endInit()
            
            PremiumHelper.premiumStatus(helper).setValue(true)
        }
