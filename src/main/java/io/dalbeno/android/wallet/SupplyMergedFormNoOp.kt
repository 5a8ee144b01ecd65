package io.dalbeno.android.wallet

/** Default text change handler that does nothing. */
internal object SupplyMergedFormNoOp : (String) -> Unit { override fun invoke(v: String) {} }
