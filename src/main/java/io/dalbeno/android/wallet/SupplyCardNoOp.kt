package io.dalbeno.android.wallet

/** Default card click handler that does nothing. */
internal object SupplyCardNoOp : () -> Unit { override fun invoke() {} }
