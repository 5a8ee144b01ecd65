/*
 * Refreshes the cached entry for the current exchange, then polls its live status. Once the
 * exchange is no longer awaiting a deposit, the phase moves to Tracker.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.XChainExchangeFfi
import uniffi.dalbeno_wallet_ffi.XChainStageFfi
import uniffi.dalbeno_wallet_ffi.XChainStatusFfi
import uniffi.dalbeno_wallet_ffi.getXchainStatus

internal suspend fun xChainRefreshFlow(
    ctx: Context,
    exchange: MutableState<XChainExchangeFfi?>,
    status: MutableState<XChainStatusFfi?>,
    phase: MutableState<XChainPhase>,
) {
        // If the cache returns null for this id, the function returns without touching status or
        // phase.
        val entry = XChainCache.refreshOne(ctx, exchange.value!!.exchangeId)
            ?: return

        // Fetch the latest status; failures are ignored.
        try {
            val s = getXchainStatus(exchange.value!!.exchangeId)
            status.value = s
        } catch (_: Throwable) {
        }

        val s = status.value
        // If the fetch failed, the previous status decides. A null status also differs from
        // AWAITING_DEPOSIT, so it switches to Tracker.
        if (s?.stage != XChainStageFfi.AWAITING_DEPOSIT) {
            phase.value = XChainPhase.Tracker
        }
}
