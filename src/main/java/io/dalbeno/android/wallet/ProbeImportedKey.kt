/*
 * Derives an address from a typed private key through the wallet FFI and writes either the address
 * or the error message into Compose state.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork

// Derives the address for the typed key; any failure is reported through probeError.
internal fun probeImportedKey(
    trimmed: String,
    network: FfiNetwork,
    kind: androidx.compose.runtime.MutableState<AddressKindPref>,
    probedAddress: androidx.compose.runtime.MutableState<String?>,
    probeError: androidx.compose.runtime.MutableState<String?>,
) {
    try {
        val addr = uniffi.dalbeno_wallet_ffi.deriveAddressFromPrivateKey(
            trimmed,
            network,
            kind.value.toFfi(),
        )
        probedAddress.value = addr.address
    } catch (e: Throwable) {
        // Catching Throwable sends any failure into probeError, and probedAddress keeps its
        // earlier value; neither state is reset here beforehand.
        probeError.value = e.message
    }
}
