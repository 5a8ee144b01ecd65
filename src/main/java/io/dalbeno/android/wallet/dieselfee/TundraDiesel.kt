package io.dalbeno.android.wallet.dieselfee

import android.content.Context
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraActionKindFfi
import uniffi.dalbeno_wallet_ffi.TundraDieselActionFfi
import uniffi.dalbeno_wallet_ffi.TundraFeeModeFfi
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi
import uniffi.dalbeno_wallet_ffi.startTundraDiesel

/** Converts the wire [TundraPrepareCallFfi] into the typed [TundraDieselActionFfi] for the ctor. */
fun tundraDieselAction(call: TundraPrepareCallFfi): TundraDieselActionFfi = when (call.action) {
    // Because this when is an expression, it must cover every kind, so adding a kind fails to
    // compile here.
    TundraActionKindFfi.SUPPLY -> TundraDieselActionFfi.Supply(call.amount)
    TundraActionKindFfi.WITHDRAW -> TundraDieselActionFfi.Withdraw(call.amount)
    // Only Borrow reads call.collateral; every other kind drops it.
    TundraActionKindFfi.BORROW -> TundraDieselActionFfi.Borrow(call.collateral, call.amount)
    TundraActionKindFfi.REPAY -> TundraDieselActionFfi.Repay(call.amount)
    // Close carries no amount, so call.amount is ignored.
    TundraActionKindFfi.CLOSE -> TundraDieselActionFfi.Close
}

/**
 * The platform diesel gate layered on [walletDieselBlock]: if the wallet gate passes, a fleet
 * known to be unavailable (`fleet == false`) blocks with FLEET_UNAVAILABLE; an unknown fleet
 * state (`null`) does not block.
 */
fun tundraPlatformDieselBlock(isHardware: Boolean, isMainnet: Boolean, fleet: Boolean?): DieselBlock? {
    // The wallet gate runs first, so its block takes precedence over FLEET_UNAVAILABLE.
    walletDieselBlock(isHardware, isMainnet)?.let { return it }
    return if (fleet == false) DieselBlock.FLEET_UNAVAILABLE else null
}

/** Rail [FeeMode] → the wire [TundraFeeModeFfi]. */
fun FeeMode.toTundra(): TundraFeeModeFfi = when (this) {
    FeeMode.BTC -> TundraFeeModeFfi.BTC
    FeeMode.DIESEL -> TundraFeeModeFfi.DIESEL
}

/**
 * Start a Tundra diesel session after warming up the overlay. Returns the live
 * [DieselFeeSession] plus the initial parsed preview.
 */
suspend fun startTundraDieselSession(
    ctx: Context,
    network: FfiNetwork,
    marketId: String,
    action: TundraDieselActionFfi,
    homeAddress: String,
    rateSatVb: Float,
): Pair<DieselFeeSession, DieselPreview> {
    // The overlay is warmed before the session is created; if this throws, no session is started.
    warmUpDieselOverlay(ctx)
    val session = startTundraDiesel(
        network,
        marketId,
        action,
        homeAddress,
        rateSatVb.toDouble(), // UI is Float; the binding is f64
    )
    val preview = DieselPreview.parse(session.previewJson())
    return session to preview
}
