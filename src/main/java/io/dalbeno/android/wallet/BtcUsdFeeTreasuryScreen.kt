/*
 * Builds the claim settings for the BTCUSD fee treasury and passes them to TreasuryClaimScreen,
 * together with the network, address kind, subaccount, phrase getter and back callback.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryFfi

@Composable
fun BtcUsdFeeTreasuryScreen(
    network: FfiNetwork,
    kind: FfiAddressKind,
    subaccount: UInt,
    feesigilAmount: String,
    getPhrase: () -> String,
    onBack: () -> Unit,
) {
    // Keyed on feesigilAmount, so the spec is rebuilt only when that amount changes; every other
    // field is a constant.
    val spec = remember(feesigilAmount) {
        TreasurySpec(
            treasury = TreasuryFfi.BTCUSD_FEE,
            title = R.string.ios_btcusd_fee_treasury_title,
            intro = R.string.ios_btcusd_fee_treasury_intro,
            claimLabel = R.string.ios_send_app_claim_btcusd_fees,
            ticker = "BTCUSD",
            decimals = 18,
            sigilAmount = feesigilAmount,
        )
    }
    TreasuryClaimScreen(spec, network, kind, subaccount, getPhrase, onBack)
}
