package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.ConfigResult
import kotlin.jvm.internal.Ref

/**
 * Marks a performance tracking step and clears the given [Ref.BooleanRef]
 * once a result arrives.
 */
internal class UpdateResultCallback(
    private val flag: Ref.BooleanRef
) : (ConfigResult.Outcome) -> Unit {
    /**
     * Any outcome counts, success or not; the flag is cleared either way.
     */
    override fun invoke(outcome: ConfigResult.Outcome) {
        StartupPerformanceTracker.instance().markStep()
        // Cleared so a caller polling this flag stops waiting.
        flag.element = false
    }
}
