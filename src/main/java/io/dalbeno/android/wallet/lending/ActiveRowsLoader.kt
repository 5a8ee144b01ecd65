/*
 * Fetches alkane balances for one address on the given network and stores them in Compose state as
 * id/amount pairs, wrapped by readOrFailed.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

suspend fun loadActiveRows(
    context: Context,
    network: FfiNetwork,
    address: String,
    activeRows: MutableState<ListRead<List<Pair<String, String>>>>,
) {
        val rows = readOrFailed(context) {
            fetchAlkaneBalances(network, address).map { it.id to it.amount }
        }
        // One assignment after the read, so observers see one update.
        activeRows.value = rows
}
