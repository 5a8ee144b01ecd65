package io.dalbeno.android.wallet.fractal

/**
 * The opening state together with a way to read it again.
 */
class FractalVaultRead(
    val vault: FractalVault,
    /** Re-derive the opening. */
    val retry: () -> Unit,
)
