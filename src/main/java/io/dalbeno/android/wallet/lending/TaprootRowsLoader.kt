/*
 * Works like loadActiveRows: reads the address's alkane balances as id/amount pairs through
 * readOrFailed and stores the result in taprootRows.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

suspend fun loadTaprootRows(
    context: Context,
    network: FfiNetwork,
    address: String,
    taprootRows: MutableState<ListRead<List<Pair<String, String>>>>,
) {
        val rows = readOrFailed(context) {
            fetchAlkaneBalances(network, address).map { it.id to it.amount }
        }
        // Written only after the read returns.
        taprootRows.value = rows
}
