/*
 * Composes the activity row at an index and hands AddressTxRow a lambda that calls onOpenTx with
 * that row's txid.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uniffi.dalbeno_wallet_ffi.ActivityRow

@Composable
fun LazyItemScope.AddressTxItem(
    items: List<ActivityRow>,
    index: Int,
    onOpenTx: Function1<String, Unit>,
) {
    // The row is read once and captured by the lambda.
    val row = items[index]
    AddressTxRow(
        row,
        { onOpenTx(row.txid) },
    )
}
