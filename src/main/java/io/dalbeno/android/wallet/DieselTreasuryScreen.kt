/*
 * Builds the DIESEL variant of the treasury claim screen by packing its fixed string resources,
 * symbol, the number 8 and the passed dsigilAmount into a TreasurySpec, then handing everything to
 * TreasuryClaimScreen.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryFfi

/** DIESEL treasury claim screen. */
@Composable
fun DieselTreasuryScreen(
    network: FfiNetwork, kind: FfiAddressKind, subaccount: UInt, dsigilAmount: String,
    getPhrase: () -> String, onBack: () -> Unit,
) {
    // Keyed on dsigilAmount, so a new amount rebuilds the spec while other recompositions reuse
    // it.
    val spec = remember(dsigilAmount) {
        TreasurySpec(
            TreasuryFfi.DIESEL, R.string.dalbeno_ext_diesel_treasury_title,
            R.string.ios_diesel_treasury_intro, R.string.dalbeno_ext_diesel_claim_desc,
            "DIESEL", 8, dsigilAmount,
        )
    }
    TreasuryClaimScreen(spec, network, kind, subaccount, getPhrase, onBack)
}
