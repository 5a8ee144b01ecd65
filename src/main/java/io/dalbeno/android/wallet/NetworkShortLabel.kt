package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Single-line label so a network name never wraps. */
@Composable
internal fun NetworkShortLabel(n: FfiNetwork) {
    // maxLines = 1 cuts off a long name instead of wrapping it.
    Text(shortLabel(n), maxLines = 1)
}

/** The network's short name (Main, Testnet4, Signet, Devnet, Regtest). */
@Composable
internal fun shortLabel(n: FfiNetwork): String = stringResource(
    when (n) {
        FfiNetwork.MAINNET -> R.string.settings_network_short_main
        FfiNetwork.TESTNET4 -> R.string.settings_network_short_testnet4
        FfiNetwork.SIGNET -> R.string.settings_network_short_signet
        FfiNetwork.DEVNET -> R.string.settings_network_short_devnet
        FfiNetwork.REGTEST -> R.string.settings_network_short_regtest
    },
)
