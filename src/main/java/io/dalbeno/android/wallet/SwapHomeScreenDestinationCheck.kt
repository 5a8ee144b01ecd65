package io.dalbeno.android.wallet

/**
 * Thin wrapper around [uniffi.dalbeno_wallet_ffi.fractalParseDestination]
 * that returns a boolean instead of throwing.
 */
internal fun SwapHomeScreenDestinationCheck(destination: String): Boolean {
    return try {
        // The parsed result is ignored; true means only that parsing did not throw.
        uniffi.dalbeno_wallet_ffi.fractalParseDestination(destination)
        true
    } catch (_: Throwable) {
        false
    }
}
