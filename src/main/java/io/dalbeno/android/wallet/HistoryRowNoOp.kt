package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

/**
 * Tap handler that ignores the row it is given.
 */
private object HistoryRowNoOp : (ActivityRow) -> Unit {
    override fun invoke(p1: ActivityRow) = Unit
}
