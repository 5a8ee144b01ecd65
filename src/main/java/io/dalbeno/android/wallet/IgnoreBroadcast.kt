package io.dalbeno.android.wallet

/** Broadcast callback that ignores the txid. */
private object IgnoreBroadcast : (String) -> Unit { override fun invoke(it: String) {} }
