package io.dalbeno.android.wallet

/** Default LP click handler that does nothing. */
internal object SupplyLpNoOp : () -> Unit { override fun invoke() {} }
