/*
 * Passes a config fetch for the helper to its config manager's execute method.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class ConfigLaunchSuspend(private val helper: PremiumHelper) {
    suspend operator fun CoroutineScope.invoke() {
        helper.configManager.execute { FetchConfigSuspend(helper).invoke() }
    }
}
