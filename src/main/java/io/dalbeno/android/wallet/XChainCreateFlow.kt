/*
 * Creates an exchange from the picked source asset into BTC, paid out to the wallet's BTC receive
 * address. It reads the inputs from the Compose state and passes them to createXchain. The
 * returned exchange is stored in state and written to XChainCache as an optimistic entry built
 * from the exchange, the pick and the quote's ETA. On success the phase moves to Deposit. On
 * failure the error message goes to loadError. pickedFrom must be set before the call.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.XChainAssetLeafFfi
import uniffi.dalbeno_wallet_ffi.XChainExchangeFfi
import uniffi.dalbeno_wallet_ffi.XChainQuoteFfi
import uniffi.dalbeno_wallet_ffi.createXchain

internal suspend fun xChainCreateFlow(
    walletAddress: String,
    btcReceiveAddress: String,
    ctx: Context,
    pickedFrom: MutableState<XChainAssetLeafFfi?>,
    amountInput: MutableState<String>,
    refundInput: MutableState<String>,
    quote: MutableState<XChainQuoteFfi?>,
    exchange: MutableState<XChainExchangeFfi?>,
    phase: MutableState<XChainPhase>,
    loadError: MutableState<String?>,
) {
        try {
            val tickerFrom = pickedFrom.value!!.ticker
            val networkFrom = pickedFrom.value!!.network
            val amountSrc = amountInput.value
            val refundAddr = refundInput.value
            // When no quote is held, an empty string is passed as quoteId.
            val qid = quote.value?.quoteId ?: ""
            val ex = createXchain(
                walletAddress = walletAddress,
                fromTicker = tickerFrom,
                fromNetwork = networkFrom,
                toTicker = "btc",
                toNetwork = "btc",
                amount = amountSrc,
                addressOut = btcReceiveAddress,
                addressRefund = refundAddr,
                quoteId = qid,
            )
            // The exchange is published before the cache write, so if the upsert throws, the
            // exchange stays set but the phase does not advance.
            exchange.value = ex
            // updatedAtSec starts equal to createdAtSec, and the stage is stored by its enum
            // name.
            XChainCache.upsertOptimistic(
                ctx,
                XChainCacheEntry(
                    exchangeId = ex.exchangeId,
                    walletAddress = walletAddress,
                    stage = ex.stage.name,
                    fromTicker = pickedFrom.value!!.ticker,
                    fromNetwork = pickedFrom.value!!.network,
                    toTicker = "btc",
                    toNetwork = "btc",
                    amountIn = ex.amountIn,
                    amountOut = ex.estimatedAmountTo,
                    depositAddress = ex.depositAddress,
                    depositMemo = ex.depositMemo,
                    addressOut = btcReceiveAddress,
                    "",
                    "",
                    "",
                    "",
                    "",
                    estimatedEta = quote.value?.estimatedEta ?: "",
                    expiresAtSec = ex.expiresAtSec.toLong(),
                    createdAtSec = ex.createdAtSec.toLong(),
                    updatedAtSec = ex.createdAtSec.toLong(),
                    providerTag = ex.providerTag,
                ),
            )
            // This is reached only after both the creation call and the cache upsert succeed.
            phase.value = XChainPhase.Deposit
        } catch (e: Throwable) {
            // Every throwable lands here, including a null pick. loadError becomes null if the
            // throwable has no message.
            loadError.value = e.message
        }
}
