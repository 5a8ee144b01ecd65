package io.dalbeno.android.wallet

// No-op default string callback.
internal object TxDetailScreenStringCallbackTwo : (String) -> Unit {
    /**
     * Drops its argument; used when no handler is supplied.
     */
    override fun invoke(it: String) {}
}
