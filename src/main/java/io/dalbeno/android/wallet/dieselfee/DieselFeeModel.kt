package io.dalbeno.android.wallet.dieselfee

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import uniffi.dalbeno_wallet_ffi.BtcusdAsset

/** Alkane id of DIESEL, the token a fee can be paid in. */
const val DIESEL_ID = "2:0"

/** The note to show under the fee toggle: a blocked note on the BTC view is hidden when blocks are
 *  kept quiet, unless the user asked why DIESEL is unavailable. */
fun visibleFeeNote(choice: FeeChoice, quietBlocks: Boolean, explainBlock: Boolean): DieselNote? {
    val note = choice.note
    // A blocked note is hidden only on the BTC view with quiet blocks on, and only until the user
    // asks why DIESEL is unavailable.
    return if (quietBlocks && choice.mode == FeeMode.BTC && note is DieselNote.Blocked && !explainBlock) null else note
}

/** A block forces BTC and carries the reason; once the block is gone its stale note is dropped. */
fun reconcileFeeChoice(cur: FeeChoice, block: DieselBlock?): FeeChoice = when {
    block != null -> FeeChoice(FeeMode.BTC, DieselNote.Blocked(block))
    // The block is gone, so the mode is kept as it is and only the stale note is dropped.
    cur.note is DieselNote.Blocked -> FeeChoice(cur.mode, null)
    else -> cur
}

/** Wallet-side block: hardware first, then mainnet. */
fun walletDieselBlock(isHardware: Boolean, isMainnet: Boolean): DieselBlock? = when {
    isHardware -> DieselBlock.HARDWARE
    !isMainnet -> DieselBlock.NOT_MAINNET
    else -> null
}

fun sendDieselBlock(recipients: Int): DieselBlock? = if (recipients > 1) DieselBlock.MULTISEND else null

/** Wrap/unwrap first, then any other swap touching BTC is blocked, then BTCUSD exchange or factory swap. */
fun swapDieselRoute(
    fromSymbol: String,
    toSymbol: String,
    isBtcusdSwap: Boolean,
    wrapOrUnwrap: Boolean,
): SwapDieselRoute {
    val fromBtc = fromSymbol.equals("BTC", ignoreCase = true)
    val toBtc = toSymbol.equals("BTC", ignoreCase = true)
    return when {
        // Checked before the BTC test because a wrap or unwrap always has BTC on one side; a BTC
        // source means wrap.
        wrapOrUnwrap -> SwapDieselRoute.Action(if (fromBtc) DieselActionKind.WRAP else DieselActionKind.UNWRAP)
        fromBtc || toBtc -> SwapDieselRoute.Blocked(DieselBlock.BTC_SWAP)
        isBtcusdSwap -> SwapDieselRoute.Action(DieselActionKind.BTCUSD_EXCHANGE)
        else -> SwapDieselRoute.Action(DieselActionKind.FACTORY_SWAP)
    }
}

/** Only a factory swap carries the slip guard. */
fun dieselNeedsSlipGuard(route: SwapDieselRoute): Boolean =
    route == SwapDieselRoute.Action(DieselActionKind.FACTORY_SWAP)

/** A BTCUSD exchange route is only ready once its leg exists. */
fun dieselActionReady(route: SwapDieselRoute, hasBtcusdLeg: Boolean): Boolean = when (route) {
    is SwapDieselRoute.Blocked -> false
    is SwapDieselRoute.Action -> route.kind != DieselActionKind.BTCUSD_EXCHANGE || hasBtcusdLeg
}

/** Builds the DIESEL plan for a route, or null when the inputs it needs are missing. A factory swap
 *  without a path falls back to the direct `fromId → toId` hop. */
fun swapDieselPlan(
    route: SwapDieselRoute,
    btcusdLeg: BtcusdDieselLeg?,
    minOut: String,
    pathIds: List<String>,
    amountInRaw: String,
    payoutTo: String?,
    fromId: String?,
    toId: String?,
): SwapDieselPlan? {
    // A blocked route never yields a plan.
    val kind = (route as? SwapDieselRoute.Action)?.kind ?: return null
    // A BTCUSD leg only fits the BTCUSD exchange; any other kind with a leg gives null.
    if (btcusdLeg != null) {
        return if (kind == DieselActionKind.BTCUSD_EXCHANGE) SwapDieselPlan.BtcusdExchange(btcusdLeg) else null
    }
    return when (kind) {
        DieselActionKind.WRAP -> SwapDieselPlan.Wrap(amountInRaw)
        DieselActionKind.UNWRAP -> payoutTo?.let { SwapDieselPlan.Unwrap(amountInRaw, it) }
        // The BTCUSD exchange is built only from its leg, so reaching here without one gives null.
        DieselActionKind.BTCUSD_EXCHANGE, DieselActionKind.TUNDRA -> null
        DieselActionKind.FACTORY_SWAP ->
            if (minOut.isNotEmpty() && fromId != null && toId != null) {
                SwapDieselPlan.FactorySwap(pathIds.ifEmpty { listOf(fromId, toId) }, amountInRaw, minOut)
            } else {
                null
            }
    }
}

fun swapDieselMinOutRaw(plan: SwapDieselPlan): String? = when (plan) {
    is SwapDieselPlan.Wrap -> plan.amountRaw
    is SwapDieselPlan.Unwrap -> plan.amountRaw
    is SwapDieselPlan.FactorySwap -> plan.minOut
    is SwapDieselPlan.BtcusdExchange -> null
}

/** A BTCUSD leg is only built when neither side is BTC. */
fun btcusdLegAllowed(sell: BtcusdAsset, buy: BtcusdAsset): Boolean =
    sell != BtcusdAsset.BTC && buy != BtcusdAsset.BTC

/** The fleet's `available` bit; null when it is absent, null, or the JSON can't be read. */
fun fleetAvailability(json: String): Boolean? =
    try {
        val j = JSONObject(json)
        // A JSON null still passes has(), so isNull() is needed to keep getBoolean from throwing.
        if (j.has("available") && !j.isNull("available")) j.getBoolean("available") else null
    } catch (_: Exception) {
        null
    }

fun shortfallRoute(btcShort: Boolean, fleet: Boolean?): ShortfallRoute = when {
    !btcShort -> ShortfallRoute.BTC
    // Only an explicit false means no way to pay; an unknown fleet still preselects.
    fleet == false -> ShortfallRoute.NO_WAY_TO_PAY
    else -> ShortfallRoute.PRESELECT
}

fun noDieselActionFailure(): DieselFailure = DieselFailure("unavailable", "no DIESEL action for this pair", null)

/** Maps a failure code to its user text; `not_enough_alkane` only means "not enough" for DIESEL itself. */
fun dieselText(f: DieselFailure): DieselText = when (f.code) {
    "unreachable", "unavailable" -> DieselText.UNAVAILABLE
    "not_enough_alkane" -> if (f.id == DIESEL_ID) DieselText.NOT_ENOUGH else DieselText.REFUSED
    "ticket_expiring" -> DieselText.TICKET_EXPIRED
    "busy" -> DieselText.BUSY
    "unknown_after_fund" -> DieselText.UNKNOWN_AFTER_FUND
    "price_moved" -> DieselText.PRICE_MOVED
    else -> DieselText.REFUSED
}

fun dieselStep(step: String): DieselStep? = when (step) {
    "funding" -> DieselStep.FUNDING
    "broadcasting" -> DieselStep.BROADCASTING
    "quoting" -> DieselStep.QUOTING
    "checking" -> DieselStep.CHECKING
    "signing" -> DieselStep.SIGNING
    else -> null
}

/** Base units to a plain decimal string without trailing zeros. */
fun formatDieselUnits(base: String, decimals: Int): String {
    // For example, "1500" with 2 decimals gives 15.00, which prints "15". A base that is not an
    // integer throws NumberFormatException.
    val value = BigDecimal(BigInteger(base), decimals).stripTrailingZeros()
    // Zero always prints "0", whatever its scale.
    return if (value.signum() == 0) "0" else value.toPlainString()
}

/**
 * Keeps all 8 places, so "12345" gives "0.00012345" and "100000000" gives "1.00000000".
 */
fun satsToBtc(sats: String): String = BigDecimal(BigInteger(sats), 8).toPlainString()

fun isInsufficientBtc(message: String?): Boolean =
    message?.lowercase(Locale.ROOT)?.contains("insufficient btc") == true

/**
 * Throws when "txid" is missing or the JSON can't be read.
 */
@Throws(JSONException::class)
fun txidOfApproval(json: String): String = JSONObject(json).getString("txid")

/** The txid of a transaction that may have gone out before the outcome became unknown. */
fun maybeSentTxid(f: DieselFailure): String? {
    // A blank id or "?" counts as no txid.
    val id = f.id?.trim() ?: return null
    return if (dieselText(f) == DieselText.UNKNOWN_AFTER_FUND && id.isNotEmpty() && id != "?") id else null
}

/** Falling back to BTC is only safe when nothing may have been funded and the failure isn't a stage error. */
fun dieselFallsBackToBtc(f: DieselFailure): Boolean =
    dieselText(f) != DieselText.UNKNOWN_AFTER_FUND && f.code != "stage"
