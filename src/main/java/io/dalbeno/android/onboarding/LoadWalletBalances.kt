/*
 * Fetches the BTC and alkane balances for the segwit and taproot addresses, plus an optional extra
 * address, by starting every request with async inside one coroutineScope and awaiting them only
 * when the result is built. A failure in any request cancels the others and is rethrown to the
 * caller.
 */
package io.dalbeno.android.onboarding

import io.dalbeno.android.wallet.AddressKindPref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Fetch the segwit and taproot BTC + alkane balances concurrently.
 *
 * When an extra address is set, its BTC + alkane balances are fetched as
 * well and reported under the leg that matches `extraKind`.
 */
internal suspend fun loadWalletBalances(
    net: FfiNetwork,
    addrs: Addresses,
    extraAddress: String?,
    extraKind: AddressKindPref?,
): OnboardingViewModel.WalletBalances = coroutineScope {
    val segwitBtcD = async { refreshBalancesSegBtc(net, addrs) }
    val taprootBtcD = async { refreshBalancesTapBtc(net, addrs) }
    val segwitAlksD = async { refreshBalancesSegAlk(net, addrs) }
    val taprootAlksD = async { refreshBalancesTapAlk(net, addrs) }
    // Both extra deferreds are null or non-null together, because both depend only on
    // extraAddress.
    val extraBtcD = extraAddress?.let { a -> async { refreshBalancesExBtc(net, a) } }
    val extraAlksD = extraAddress?.let { a -> async { refreshBalancesExAlk(net, a) } }
    val kindLeg = if (extraBtcD != null && extraAlksD != null) {
        OnboardingViewModel.WalletBalances.KindLeg(
            btc = extraBtcD.await(),
            alkanes = extraAlksD.await(),
        )
    } else null
    // The extra leg is stored only under the field that matches extraKind. For example,
    // LEGACY_P2PKH fills legacy and leaves nestedSegwit null. Any other kind drops the fetched
    // leg.
    OnboardingViewModel.WalletBalances(
        segwitBtc = segwitBtcD.await(),
        taprootBtc = taprootBtcD.await(),
        segwitAlkanes = segwitAlksD.await(),
        taprootAlkanes = taprootAlksD.await(),
        nestedSegwit = if (extraKind == AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH) kindLeg else null,
        legacy = if (extraKind == AddressKindPref.LEGACY_P2PKH) kindLeg else null,
    )
}
