package io.dalbeno.android.wallet

import io.dalbeno.android.onboarding.OnboardingViewModel
import uniffi.dalbeno_wallet_ffi.AlkaneBalance

/**
 * Alkane holdings for the picked address kind; a kind without its own leg falls back to the
 * combined segwit + taproot aggregate.
 */
fun pickedAlkanes(b: OnboardingViewModel.WalletBalances, kind: AddressKindPref): List<AlkaneBalance> =
    b.alkanes(kind) ?: (b.segwitAlkanes + b.taprootAlkanes)
