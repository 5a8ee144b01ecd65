package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.BtcusdRemovePreparation
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdRemoveLiquidityPrepare

/**
 * Prepares a BTC-USD liquidity removal for the given LP amount, using the
 * slippage derived from the current slippage settings.
 */
internal suspend fun prepareBtcusdRemove(
    network: FfiNetwork,
    phrase: String,
    addr: String,
    lpRaw18: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    slipBpsState: MutableState<Int>,
    slipUserSetState: MutableState<Boolean>,
): BtcusdRemovePreparation {
    // Slippage is read once at call time, so later settings changes do not affect this
    // preparation.
    val slippageBps = btcusdSlippageBps(slipBpsState.value, slipUserSetState.value).toUInt()
    return btcusdRemoveLiquidityPrepare(
        network,
        phrase,
        addr,
        lpRaw18,
        slippageBps,
        quoteRate,
        ffiKind,
        ffiSubaccount,
    )
}
