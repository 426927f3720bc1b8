package com.telriro.premiumhelper

// Predicate that passes the flag through unchanged, so a flow wait ends once it is true
internal class FlagValueSuspend {

    private var value: Boolean = false

    /**
     * Returns the flag unchanged, so first() stops at the first true emission.
     */
    suspend fun invokeWithFlag(flag: Boolean): Boolean {
        value = flag
        return value
    }

}
