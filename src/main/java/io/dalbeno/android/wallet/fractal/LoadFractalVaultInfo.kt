package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FractalVaultInfoFfi
import uniffi.dalbeno_wallet_ffi.fractalVaultInfo

/**
 * Loads the Fractal vault info through a single FFI call.
 */
suspend fun loadFractalVaultInfo(): FractalVaultInfoFfi = fractalVaultInfo()
