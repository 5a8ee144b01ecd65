package io.dalbeno.android.wallet

/** Records the broadcast txids under the hold key. */
private class MarkHeldTxids(private val holdKey: String) : (List<String>) -> Unit { override fun invoke(txids: List<String>) { ApproveHold.mark(holdKey, txids) } }
