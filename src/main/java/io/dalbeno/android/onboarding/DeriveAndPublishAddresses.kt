package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.deriveAddresses
import uniffi.dalbeno_wallet_ffi.deriveAddressesAtIndex
import uniffi.dalbeno_wallet_ffi.hwDeriveAddresses

/**
 * Derive wallet addresses for `(phrase, net, idx)` — or from the
 * hardware xpubs when present — and publish them to `_addresses`.
 *
 * The derivation runs first; the result is only written if the
 * view model's phrase, hardware xpubs, network and subaccount index
 * still match the arguments. A failed derivation publishes `null`.
 */
fun deriveAndPublishAddresses(
    viewModel: OnboardingViewModel,
    hwXpubs: String?,
    net: FfiNetwork,
    idx: Int,
    phrase: String?,
) {
    val derived: Addresses? =
        try {
            // Hardware xpubs take precedence, so the phrase is only asserted non-null when none
            // are given. A null phrase there throws and publishes null.
            when {
                hwXpubs != null -> hwDeriveAddresses(hwXpubs, net, idx.toUInt())
                // Index 0 uses the plain derivation and any other index uses the indexed one.
                idx == 0 -> deriveAddresses(phrase!!, net)
                else -> deriveAddressesAtIndex(phrase!!, net, idx.toUInt())
            }
        } catch (_: Throwable) {
            null
        }
    // Silent no-op if the state moved on while deriving.
    if (viewModel._pendingPhrase.value == phrase &&
        viewModel._activeHwXpubsJson.value == hwXpubs &&
        viewModel._network.value == net &&
        viewModel.subaccountIndex == idx
    ) {
        viewModel._addresses.value = derived
    }
}
