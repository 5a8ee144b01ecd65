package io.dalbeno.android.wallet

/** Reports that the swap has settled. */
private object SwapSettledAction : () -> Unit { override fun invoke() = swapSettled() }
