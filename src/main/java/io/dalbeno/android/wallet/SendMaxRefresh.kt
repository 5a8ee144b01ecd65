package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import uniffi.dalbeno_wallet_ffi.BtcSendMaxQuote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.estimateBtcSendMax
import uniffi.dalbeno_wallet_ffi.estimateHwBtcSendMax

/**
 * Async refresh of the Max amount for ONE multisend composer row.
 *
 * Fetches a native-BTC send-max quote (hardware wallet via its xpubs,
 * otherwise the pending mnemonic), updates the runes-unproven flag and, only
 * if that flag changed and the row was not edited and no row was
 * added/removed while the quote ran, rewrites the row's Max amount.
 */
internal suspend fun refreshSendMax(
    context: Context,
    vm: OnboardingViewModel,
    row: SendRowState,
    written: String,
    rows: SnapshotStateList<SendRowState>,
    cardsNow: Int,
    leftNow: ULong,
    rate: Float?,
    kindNow: AddressKindPref,
    inputsNow: Int,
    alkNow: Int,
    network: FfiNetwork,
    runesUnprovenState: MutableState<Boolean>,
) {
    // Stays null when the hardware entry has no xpubs or no mnemonic is pending.
    var quote: BtcSendMaxQuote? = null
    try {
        // Hardware wallet → the xpub-based estimate; otherwise the in-memory
        // mnemonic path.
        val activeKr = KeyringStore.activeEntry(context)
        val hw = activeKr?.takeIf { it.kind == KeyringStore.WalletKind.HARDWARE_WALLET }
        // The subaccount flow value is the account type for both estimates.
        val accType = SubaccountStore.flow.value.toUInt()
        if (hw != null) {
            val xpubs = hw.xpubsJson
            // A null rate throws here and leaves the quote null.
            if (xpubs != null) quote = estimateHwBtcSendMax(
                network, xpubs, "",
                rate!!, kindNow.toFfi(), accType,
            )
        } else {
            val mnemonic = vm.pendingPhrase.value
            if (mnemonic != null) quote = estimateBtcSendMax(
                network, mnemonic, "",
                rate!!, kindNow.toFfi(), accType,
            )
        }
    } catch (e: Throwable) {
        // Any failure leaves the quote null.
    }
    // The flag is set even when no quote was obtained.
    val runesUnproven = BtcSendReserve.runesUnprovenFrom(quote)
    val runesUnprovenChanged = runesUnproven != runesUnprovenState.value
    runesUnprovenState.value = runesUnproven
    // Rewrite only if the flag flipped, the amount still equals what was written, and no row was
    // added or removed since cardsNow was taken; a user edit wins.
    if (runesUnprovenChanged && row.amount == written && rows.size == cardsNow) {
        // qBtc is passed as null; a null result leaves the row's amount untouched.
        maxSpendable(
            isBtc = true, effectiveSats = leftNow,
            available = null, feeRate = rate ?: return, kind = kindNow,
            inputs = inputsNow, cards = cardsNow,
            alkaneCards = alkNow, runesUnproven = runesUnproven,
        )?.let { row.amount = it }
    }
}
