/*
 * For a config result, marks the config manager updated, saves the current time in preferences,
 * then notifies the configuration.
 */
package com.telriro.premiumhelper

internal class ConfigUpdateCallback(private val helper: PremiumHelper) : (Any) -> Unit {
    override fun invoke(it: Any) {
        helper.configManager.markUpdated()

        val timestamp = System.currentTimeMillis()

        helper.preferences.putLong("toto_get_config_timestamp", timestamp)

        helper.configuration.onTotoConfigUpdated()
    }
}
