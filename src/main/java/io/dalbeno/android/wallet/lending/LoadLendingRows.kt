/*
 * Starts lending-data reads in parallel, one coroutine per read, each given its own Compose state
 * holder to fill. The two optional addresses decide which reads start.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraBookFfi
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi

/**
 * Returns without waiting, because each read is launched as a child of the receiver scope.
 * Cancelling that scope cancels every read still running.
 */
fun CoroutineScope.loadLendingRows(
    spendAddress: String?,
    taproot: String?,
    context: Context,
    network: FfiNetwork,
    activeRows: MutableState<ListRead<List<Pair<String, String>>>>,
    taprootRows: MutableState<ListRead<List<Pair<String, String>>>>,
    taprootBtc: MutableState<ListRead<ULong>>,
    market: TundraMarketFfi,
    book: MutableState<TundraBookFfi?>,
) {
    // A null spend address skips the active-row load and leaves activeRows unchanged.
    spendAddress?.let { addr ->
        launch { loadActiveRows(context, network, addr, activeRows) }
    }
    // A null taproot address skips all three taproot reads.
    taproot?.let { addr ->
        launch { loadTaprootRows(context, network, addr, taprootRows) }
        launch { loadTaprootBtc(context, network, addr, taprootBtc) }
        launch { loadTaprootBook(context, network, market, addr, book) }
    }
}
