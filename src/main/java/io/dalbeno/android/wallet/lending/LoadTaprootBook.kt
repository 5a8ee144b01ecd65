package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraBookFfi
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi
import uniffi.dalbeno_wallet_ffi.tundraPosition

/** Reads the Tundra position of the taproot address in [market] and stores its book. */
suspend fun loadTaprootBook(
    context: Context,
    network: FfiNetwork,
    market: TundraMarketFfi,
    taproot: String,
    taprootBook: MutableState<TundraBookFfi?>,
) {
    // This read finishes before anything is written, so the earlier book stays in place until
    // then.
    val read = readOrFailed(context) { tundraPosition(network, market, taproot) }
    taprootBook.value = bookOfRead(read)
}
