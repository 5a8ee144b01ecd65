package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/**
 * All the state captured per execution, snapshotted at review time
 * so edits made afterwards don't change what gets signed.
 *
 * [lpPosition] is the selected LP row, or null when none applies.
 *
 * [withdrawAsBtc] captures the user's unwrap choice at Review time;
 * [inWithdrawFlow] marks whether the snapshot was taken in the
 * withdraw flow.
 *
 * [firstLpMode] is true when the user is seeding an empty pool.
 */
data class SwapReviewed(
    val mode: SwapMode,
    val fromSym: String,
    val toSym: String,
    val amountIn: String,
    val amountOut: String,
    val parsedIn: Double,
    val lpBurnAmount: String,
    /** Slippage in basis points. */
    val slipBps: Int,
    /** Wrap premium, in native units. */
    val wrapPremiumUnits: ULong,
    /** Raw btcusd minimum-mint floor captured at snapshot time. */
    val btcusdMinMintRaw: String,
    /** External BTC destination address, or empty. */
    val externalBtcDest: String,
    val kind: FfiAddressKind,
    val subaccount: UInt,
    val lpPosition: LpPosition?,
    val withdrawAsBtc: Boolean,
    val inWithdrawFlow: Boolean,
    val firstLpMode: Boolean,
    /** Hold token for the reviewed draft. Empty by default. */
    val holdKey: String = "",
)
