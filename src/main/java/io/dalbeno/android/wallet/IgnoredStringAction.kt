package io.dalbeno.android.wallet

/**
 * Shared no-op `(String) -> Unit` singleton.
 */
internal object IgnoredStringAction : (String) -> Unit {
    /**
     * Discards the value; one shared instance serves any caller needing a string handler.
     */
    override fun invoke(value: String) {}
}
