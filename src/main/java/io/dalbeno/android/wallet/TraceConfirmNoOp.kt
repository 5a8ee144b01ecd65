package io.dalbeno.android.wallet

/// Action that does nothing.
object TraceConfirmNoOp : () -> Unit {
    /**
     * One shared instance, so every use is the same object.
     */
    override fun invoke() = Unit
}
