package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcUsdFeeClaimRecipientFfi
import uniffi.dalbeno_wallet_ffi.DieselClaimRecipientFfi
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryFfi
import uniffi.dalbeno_wallet_ffi.btcusdFeeTreasuryBroadcast
import uniffi.dalbeno_wallet_ffi.btcusdFeeTreasuryPrepare
import uniffi.dalbeno_wallet_ffi.dieselTreasuryBroadcast
import uniffi.dalbeno_wallet_ffi.dieselTreasuryPrepare
import uniffi.dalbeno_wallet_ffi.poolGetBtcusdFeeTreasury
import uniffi.dalbeno_wallet_ffi.poolGetDieselTreasury

private const val ASK_WAIT_MS = 250L
private const val PENDING_POLL_MS = 20000L

/** Reads the claimable amount, returned sigil amount and reverted state of a treasury. */
private suspend fun readTreasury(network: FfiNetwork, treasury: TreasuryFfi): TreasuryRead = when (treasury) {
    TreasuryFfi.DIESEL -> {
        val view = poolGetDieselTreasury(network)
        // Each treasury's view names its returned sigil field differently; both map to the same
        // TreasuryRead slot.
        TreasuryRead(view.claimableRaw, view.dsigilReturned, view.reverted)
    }
    TreasuryFfi.BTCUSD_FEE -> {
        val view = poolGetBtcusdFeeTreasury(network)
        TreasuryRead(view.claimableRaw, view.feesigilReturned, view.reverted)
    }
}

/** Prepares a claim of the treasury named by [spec], paying out to [recipients]. */
private suspend fun prepareClaim(
    network: FfiNetwork,
    seedPhrase: String,
    addrKind: FfiAddressKind,
    subaccount: UInt,
    spec: TreasurySpec,
    recipients: List<TreasuryPayout>,
    feeRateSatPerVb: Float,
): TreasuryClaimPreparedFfi = when (spec.treasury) {
    // The `when` covers every TreasuryFfi value with no else branch, so a new treasury kind will
    // not compile until it gets its own prepare call here.
    TreasuryFfi.DIESEL -> dieselTreasuryPrepare(
        network = network,
        seedPhrase = seedPhrase,
        addrKind = addrKind,
        subaccount = subaccount,
        sigilAmount = spec.sigilAmount,
        recipients = recipients.map {
            // TreasuryPayout.amount goes through unchanged as diesel base units, so its unit
            // depends on which treasury the spec names.
            DieselClaimRecipientFfi(
                address = it.address,
                amountDieselBaseUnits = it.amount,
                optBtcSeedSats = it.btcSeedSats,
            )
        },
        feeRateSatPerVb = feeRateSatPerVb,
    )
    TreasuryFfi.BTCUSD_FEE -> btcusdFeeTreasuryPrepare(
        network = network,
        seedPhrase = seedPhrase,
        addrKind = addrKind,
        subaccount = subaccount,
        sigilAmount = spec.sigilAmount,
        recipients = recipients.map {
            // The same amount field goes through unchanged as the BTCUSD fee amount.
            BtcUsdFeeClaimRecipientFfi(
                address = it.address,
                amount = it.amount,
                optBtcSeedSats = it.btcSeedSats,
            )
        },
        feeRateSatPerVb = feeRateSatPerVb,
    )
}

/** Broadcasts a prepared claim through the treasury-specific FFI call. */
@Throws(FfiException::class)
private suspend fun broadcastClaim(
    network: FfiNetwork,
    seedPhrase: String,
    subaccount: UInt,
    treasury: TreasuryFfi,
    p: TreasuryClaimPreparedFfi,
): String = when (treasury) {
    // The treasury given here must match the one whose prepare call produced p, since each
    // treasury has its own broadcast call.
    TreasuryFfi.DIESEL   ->
        dieselTreasuryBroadcast(network, seedPhrase, subaccount, p)
    TreasuryFfi.BTCUSD_FEE ->
        btcusdFeeTreasuryBroadcast(network, seedPhrase, subaccount, p)
}
