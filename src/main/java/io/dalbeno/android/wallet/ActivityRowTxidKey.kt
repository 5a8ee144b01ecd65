/*
 * Key selector that returns the row's txid, for use as a list item key.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

object ActivityRowTxidKey : Function1<ActivityRow, Any?> {
    override fun invoke(row: ActivityRow): Any? = row.txid
}
