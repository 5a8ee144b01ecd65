/*
 * Takes an ActivityRow, discards it and returns Unit with no effect.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

internal fun HistoryHomeRowNoOp(row: ActivityRow) = Unit
