/*
 * Turns one fire-action request into a prepared transaction by calling the matching FFI prepare
 * function. Each request type needs its own ids: some branches use ids the caller has already
 * resolved and passed in as nullable arguments, while LockBoost and SeatPoke parse ids from the
 * request's strings. A missing id throws IllegalStateException before any FFI call is made. Every
 * branch passes network, phrase, rate, kind and subaccount through unchanged. LockBoost also reads
 * the live lock book once to work out its burn bounds.
 */
package io.dalbeno.android.wallet.fire.sheets

import io.dalbeno.android.wallet.scaleToRaw
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FirePreparation

// =========================================================================
//  prepareFireAction — the big when-dispatch FFI router. Picks the right
//  `prepare_fire_*` call out of the FireActionRequest subtype and returns
//  the prepared transaction. Caller still has to broadcast via
//  `broadcastFirePreparation`.
// =========================================================================

internal suspend fun prepareFireAction(
    request: FireActionRequest,
    lpId: AlkaneId?,
    network: FfiNetwork,
    phrase: String,
    stakingClone: AlkaneId,
    rate: Float,
    kind: FfiAddressKind,
    subaccount: UInt,
    positionAlkaneId: AlkaneId?,
    bondAlkaneId: AlkaneId?,
    wlpAlkaneId: AlkaneId?,
): FirePreparation {
    // The when has no else branch, so it must cover every FireActionRequest subtype; adding a new
    // subtype means adding a branch here.
    return when (request) {
        is FireActionRequest.Stake -> {
            // check throws IllegalStateException with this message when lpId is null, and it also
            // smart-casts lpId to non-null for the call below.
            check(lpId != null) { "No LP token resolved: stake an LP position first or pick one from the picker" }
            // The tier's duration in blocks is passed as a decimal string. Stake uses the
            // one-argument form of scaleToRaw, while Bond passes request.lpDecimals explicitly.
            uniffi.dalbeno_wallet_ffi.prepareFireStake(
                network, phrase, stakingClone,
                lpId, request.tier.durationBlocks.toString(), scaleToRaw(request.lpAmount), rate, kind, subaccount
            )
        }
        is FireActionRequest.Unstake -> {
            // The id comes from the caller's resolved positionAlkaneId; request.positionId only
            // appears in the error message.
            val id = positionAlkaneId ?: error("Bad position id ${request.positionId}")
            uniffi.dalbeno_wallet_ffi.prepareFireUnstake(network, phrase, stakingClone, id, rate, kind, subaccount)
        }
        is FireActionRequest.Claim -> {
            val id = positionAlkaneId ?: error("Bad position id ${request.positionId}")
            uniffi.dalbeno_wallet_ffi.prepareFireClaim(network, phrase, stakingClone, id, rate, kind, subaccount)
        }
        is FireActionRequest.Bond -> {
            // Bond needs the LP id but not stakingClone.
            check(lpId != null) { "No LP token resolved: open an LP position first to seed the bond's LP id" }
            uniffi.dalbeno_wallet_ffi.prepareFireBond(
                network, phrase, lpId, scaleToRaw(request.lpAmount, request.lpDecimals), rate, kind, subaccount
            )
        }
        is FireActionRequest.ClaimBond -> {
            // The bond NFT id must be resolved by the caller; bondSerial is passed on as given.
            val id = bondAlkaneId ?: error("Bad bond NFT id ${request.bondAlkaneId}")
            uniffi.dalbeno_wallet_ffi.prepareFireClaimBond(
                network, phrase, id,
                request.bondSerial, rate,
                kind, subaccount,
            )
        }
        is FireActionRequest.Redeem -> {
            // Redeem needs no resolved ids and no stakingClone; only the fire amount is scaled to
            // raw units.
            uniffi.dalbeno_wallet_ffi.prepareFireRedeem(network, phrase, scaleToRaw(request.fireAmount), rate, kind, subaccount)
        }
        is FireActionRequest.Split -> {
            val id = positionAlkaneId ?: error("Bad position id ${request.positionId}")
            uniffi.dalbeno_wallet_ffi.prepareFireSplit(network, phrase, stakingClone, id, rate, kind, subaccount)
        }
        is FireActionRequest.Merge -> {
            val parent = positionAlkaneId ?: error("Bad position id ${request.positionId}")
            val wlp = wlpAlkaneId ?: error("Bad wLP id ${request.wlpAlkaneId}")
            // Merge needs both the parent position and the wLP id; wlpAmount is passed without
            // scaleToRaw.
            uniffi.dalbeno_wallet_ffi.prepareFireMerge(network, phrase, stakingClone, parent, wlp, request.wlpAmount, rate, kind, subaccount)
        }
        is FireActionRequest.LockBoost -> {
            // Unlike the other position branches, LockBoost parses its own id from
            // request.positionId and ignores positionAlkaneId.
            val pos = parseAlkaneIdOrNull(request.positionId)
                ?: error("Bad position id ${request.positionId}")
            // Recompute the boost-burn floor and ceiling from the live lock book's burn price.
            val ledger = uniffi.dalbeno_wallet_ffi.poolGetFireFlips("")
                ?: error("The lock book cannot be read right now")
            // The floor uses expectPoints and the ceiling uses expectUsed, and both take the same
            // burnPricePpm from the single ledger read, so the two bounds come from one price.
            val burnFloor = uniffi.dalbeno_wallet_ffi.fireLockBurnFloor(
                request.amount, request.boostX100, request.fireOffered,
                ledger.burnPricePpm, request.expectPoints,
            )
            val burnCeil = uniffi.dalbeno_wallet_ffi.fireLockBurnCeiling(
                request.amount, request.boostX100, request.fireOffered,
                ledger.burnPricePpm, request.expectUsed,
            )
            // The computed floor and ceiling are passed alongside fireOffered and set the bounds
            // for the boost burn.
            uniffi.dalbeno_wallet_ffi.prepareFireLockBoostBurn(
                network, phrase, pos, request.fireOffered, burnFloor, burnCeil, rate, kind, subaccount)
        }
        is FireActionRequest.Lock ->
            uniffi.dalbeno_wallet_ffi.prepareFireLockAction(network, phrase, request.action, rate, kind, subaccount)
        is FireActionRequest.SeatPoke -> {
            // The vault id is parsed from the request string; an unparsable value throws before
            // the FFI call.
            val vault = parseAlkaneIdOrNull(request.vault)
                ?: error("Bad vault id ${request.vault}")
            uniffi.dalbeno_wallet_ffi.prepareFireVaultSeatPoke(network, phrase, vault, rate, kind, subaccount)
        }
        is FireActionRequest.RedeemExpired -> {
            // RedeemExpired uses the caller's resolved wLP id together with stakingClone;
            // wlpAmount is passed without scaling.
            val wlp = wlpAlkaneId ?: error("Bad wLP id ${request.wlpAlkaneId}")
            uniffi.dalbeno_wallet_ffi.prepareFireRedeemExpired(network, phrase, stakingClone, wlp, request.wlpAmount, rate, kind, subaccount)
        }
    }
}
