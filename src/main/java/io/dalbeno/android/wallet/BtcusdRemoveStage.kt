/*
 * Builds the remove-liquidity quote for the BTCUSD pool. The withdraw preparation runs on the IO
 * dispatcher, and its status decides between a Failed stage and a one-step chained quote. The
 * slippage states are passed to the preparation as state objects rather than as values. The chosen
 * stage is then offered to swapQuoteLanding along with the caller's gen, the current quote
 * generation and the present stage, and stageState changes only when that call returns a stage.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.BtcusdQuoteStatus
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** The BTCUSD remove-liquidity quote stage.
 *  Prepares the withdraw tx on [Dispatchers.IO] via [landedPrep], then lands a
 *  single-tx chained quote, or a failure when the preparation is not quotable. */
internal suspend fun btcusdRemoveStage(
    reviewed: SwapReviewed,
    lpRaw18: String,
    ctx: Context,
    gen: Int,
    network: FfiNetwork,
    phrase: String,
    addr: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    slipBpsState: MutableState<Int>,
    slipUserSetState: MutableState<Boolean>,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
) {
    val next: InlineSwapStage = try {
        // The FFI preparation is blocking work, so it runs off the caller's dispatcher. The stage
        // itself is built after withContext returns.
        val prep = withContext(Dispatchers.IO) {
            prepareBtcusdRemove(
                network, phrase, addr, lpRaw18, quoteRate, ffiKind, ffiSubaccount,
                slipBpsState, slipUserSetState,
            )
        }
        // Any status other than OK becomes a Failed stage. The preparation's reason takes
        // priority, and the localized unquotable text is used only when that reason is an empty
        // string.
        if (prep.kind != BtcusdQuoteStatus.OK) {
            val base = prep.reason.ifEmpty {
                ctx.getString(R.string.swap_home_btcusd_remove_unquotable)
            }
            InlineSwapStage.Failed(base)
        } else {
            // The withdraw is a single transaction, so it fills step 1 only. The tx2 hex and txid
            // are empty and the tx2 fee is zero.
            InlineSwapStage.QuotedChain(
                step = 1,
                tx1Hex = prep.txHex,
                tx2Hex = "",
                tx1Txid = prep.txTxid,
                tx2Txid = "",
                feeSatsTx1 = prep.feeSats,
                feeSatsTx2 = 0UL,
                receiveAmount = BtcusdSwapRouting.coinPairDisplay(prep.frbtcOut, prep.frusdOut),
                minReceived = BtcusdSwapRouting.coinPairDisplay(prep.minFrbtc, prep.minFrusd),
                // Burned LP amount labelled with the pool name.
                payDisplay = BtcusdSwapRouting.lpRawToDisplay(lpRaw18)?.let {
                    // payDisplay stays null when lpRawToDisplay returns null for lpRaw18.
                    ctx.getString(R.string.swap_home_pair_amount_format, it, "BTCUSD")
                },
                amountsCarrySymbols = true,
                payAmount = reviewed.amountIn,
                holdKey = reviewed.holdKey,
            )
        }
    } catch (t: Throwable) {
        // Unlike the OK path, a thrown error shows its raw message, not a humanized one. The
        // generic remove-failed text appears only when the message is null.
        Log.e("Dalbeno", "btcusd withdraw prepare failed", t)
        InlineSwapStage.Failed(
            t.message ?: ctx.getString(R.string.swap_home_btcusd_remove_failed)
        )
    }
    val landed = swapQuoteLanding(
        gen = gen,
        currentGen = quoteGenState.value,
        presentStage = stageState.value,
        next = next,
    )
    // A null landing result leaves the current stage as it is.
    if (landed != null) stageState.value = landed
}
