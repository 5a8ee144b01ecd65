package io.dalbeno.android.wallet

/** String callback that does nothing, used by the fRUSD bridge screen. */
private object NoOpStringCallback : (String) -> Unit {
    /**
     * Ignores its argument; for places that require a string callback.
     */
    override fun invoke(ctx: String) {}
}
