package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Single-line label so a network name never wraps. */
@Composable
private fun NetworkShortLabel(n: FfiNetwork) {
    // maxLines = 1 cuts off a long name instead of wrapping it.
    Text(shortLabel(n), maxLines = 1)
}
