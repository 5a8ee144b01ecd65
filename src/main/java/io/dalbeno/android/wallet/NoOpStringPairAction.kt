package io.dalbeno.android.wallet

/** No-op callback taking two strings. */
private object NoOpStringPairAction : (String, String) -> Unit {
    /**
     * Ignores both arguments, so calling it never has any effect.
     */
    override fun invoke(first: String, second: String) {}
}
