package io.dalbeno.android.wallet

// No-op callback for the trades content.
internal object TradesContentNoOp : () -> Unit {
    /**
     * A single shared instance serves every caller and does nothing.
     */
    override fun invoke() {}
}
